package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import app.authentication.ConnectionSession;
import app.authentication.ConnectionState;
import app.helper.MessageWriter;
import app.messages.ApiEnvironment;
import app.messages.BrandConfig;
import app.messages.RequirementLevel;
import app.navigation2.ActivityNavigator;
import app.payment2.WidgetRegistry;
import app.payment3.AccountStatus;
import app.payment3.AckRequest;
import app.payment3.AuthSucceededResponse;
import app.payment3.BrandContact;
import app.payment3.EntityId;
import app.payment3.Envelope;
import app.payment3.InitializeRequest;
import app.payment3.InitializeResponse;
import app.payment3.ResponseEnvelope;
import app.payment3.SessionReadyMessage;
import app.payment3.UpdateStatus;
import app.proto3.Message2;
import app.proto3.MessageReader;
import app.server.SdkConfig;
import app.server.ServerRegistry;
import app.session3.LocationProcessor;

import com.lanviren.taxi.passenger.R;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.HttpServerCodec;
import io.netty.handler.codec.http.websocketx.BinaryWebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketServerProtocolHandler;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import testing.AppTestRunner;
import testing.Launch;
import testing.SignedIn;

/**
 * The launched app's websocket: with the custom server setting pointing at a local websocket
 * server, the app connects there, sends its version check as a binary frame, reads the server's
 * ack and answer, signs in on a kept permit without leaving the socket, and connects again after
 * the server drops it; while it is down, the screen shows the no-internet bar.
 */
@RunWith(AppTestRunner.class)
public class SocketConnectionTest {
    final NioEventLoopGroup group = new NioEventLoopGroup(1);
    /** What the server read, frame by frame, with the app's message registry. */
    final LinkedBlockingQueue<Message2> received = new LinkedBlockingQueue<>();
    volatile Channel client;
    Channel server;

    @Before
    public void startServer() throws InterruptedException {
        server = new ServerBootstrap().group(group).channel(NioServerSocketChannel.class).childHandler(new ChannelInitializer<SocketChannel>() {
            @Override
            protected void initChannel(SocketChannel channel) {
                channel.pipeline().addLast(new HttpServerCodec(), new HttpObjectAggregator(1 << 20), new WebSocketServerProtocolHandler("/"),
                        new SimpleChannelInboundHandler<BinaryWebSocketFrame>() {
                            @Override
                            protected void channelRead0(ChannelHandlerContext ctx, BinaryWebSocketFrame frame) throws Exception {
                                client = ctx.channel();
                                received.add(new MessageReader(new ByteBufInputStream(frame.content())).readMessage(new WidgetRegistry()));
                            }
                        });
            }
        }).bind("127.0.0.1", 0).sync().channel();
    }

    @After
    public void stopServer() {
        group.shutdownGracefully();
        // The next test's app starts with the built-in servers.
        SdkConfig.instance.overrideUrls = null;
        new ServerRegistry();
    }

    /** The next message of the type that the app sent, running the main looper (the session's thread) meanwhile. */
    <T> T next(Class<T> type) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Message2 message = received.poll(25, TimeUnit.MILLISECONDS);
            if (type.isInstance(message)) {
                return type.cast(message);
            }
        }
        return null;
    }

    /** Acks the app's request envelope and answers it. */
    void answer(Envelope request, Message2 reply) throws Exception {
        AckRequest ack = new AckRequest();
        ack.ackId = request.envelopeId;
        send(ack);
        ResponseEnvelope answer = new ResponseEnvelope();
        answer.responseId = request.envelopeId;
        answer.message = reply;
        send(answer);
    }

    void send(Message2 message) throws Exception {
        ByteBuf buffer = Unpooled.buffer();
        message.writeTo(new MessageWriter(new ByteBufOutputStream(buffer)), false, null);
        client.writeAndFlush(new BinaryWebSocketFrame(buffer)).sync();
    }

    LocationProcessor launchOnTheServer() {
        int port = ((InetSocketAddress) server.localAddress()).getPort();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("key_custom_server_urls", "http://127.0.0.1:" + port).commit();
        return Launch.session();
    }

    /** Runs the main looper until the connector has scheduled its next attempt (the channel was released). */
    static void awaitRetry(LocationProcessor app) throws InterruptedException {
        for (int i = 0; i < 100 && app.sessionManager.jobQueue.jobs.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Once the connection is lost, the screen shows the no-internet bar with the network error title. */
    @Test
    public void lostConnectionShowsTheNoInternetBar() throws Exception {
        LocationProcessor app = launchOnTheServer();
        assertNotNull(next(Envelope.class));
        server.close().sync();
        client.close().sync();
        awaitRetry(app);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Dispatcher.RETRY_DELAY_MILLIS));
        TextView bar = ((ActivityNavigator) app.platformHost).currentActivity.findViewById(R.id.label_text_view);
        assertEquals(app.dispatcher.messageFilter.current().getNetworkErrorTitle(), bar.getText().toString());
    }

    @Test
    public void appConnectsToTheStoredServerStaysAcrossSignInAndConnectsAgainAfterADrop() throws Exception {
        // A permit kept from an earlier login: the app signs in on it once the version check passes.
        SignedIn.storePermit();
        LocationProcessor app = launchOnTheServer();
        ConnectionSession session = app.profileController;

        Envelope request = next(Envelope.class);
        assertNotNull(request);
        assertTrue(request.messages.get(0) instanceof InitializeRequest);
        InitializeResponse reply = new InitializeResponse();
        reply.status = UpdateStatus.LATEST;
        reply.brandContact = new BrandContact();
        reply.brandContact.showPoweredBy = false;
        reply.serverId = new EntityId(1L, 1L);
        answer(request, reply);
        Channel first = client;
        AuthSucceededResponse login = SignedIn.login();
        // Written to the wire, the answer carries the fields that it requires.
        login.profileState = AccountStatus.ACTIVE;
        BrandConfig config = (BrandConfig) login.config;
        config.creditCardSignUp = RequirementLevel.OPTIONAL;
        config.serviceSpace = ApiEnvironment.PRODUCTION;
        config.confirmBookingShowETA = config.confirmBookingShowCostEstimation = config.estimationEnabled = true;
        answer(next(Envelope.class), login);
        for (int i = 0; i < 100 && session.state2 != ConnectionState.SignedIn; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(ConnectionState.SignedIn, session.state2);
        // Signed in, the socket moves to the signed-in session's handler, which takes the
        // server's pushes on it.
        Envelope push = new Envelope();
        push.envelopeId = 40L;
        push.messages = List.of(new SessionReadyMessage());
        send(push);
        assertEquals(40L, (long) next(AckRequest.class).ackId);
        assertTrue(app.dispatcher.isConnected());
        assertTrue(((BrandConfig) app.dispatcher.pendingMsg).estimationEnabled); // the brand's fare estimates, as the login's answer carried them
        assertTrue(client == first);

        first.close().sync();
        // Once the channel is released, the next attempt waits the connector's retry delay.
        awaitRetry(app);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Dispatcher.RETRY_DELAY_MILLIS));
        request = next(Envelope.class);
        assertNotNull(request);
        assertTrue(request.messages.get(0) instanceof InitializeRequest);
        assertTrue(client != first);
    }
}
