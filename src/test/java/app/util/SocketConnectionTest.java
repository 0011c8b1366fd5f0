package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.preference.PreferenceManager;

import app.authentication.ConnectionSession;
import app.authentication.ConnectionState;
import app.helper.MessageWriter;
import app.payment2.WidgetRegistry;
import app.payment3.AckRequest;
import app.payment3.BrandContact;
import app.payment3.EntityId;
import app.payment3.Envelope;
import app.payment3.InitializeRequest;
import app.payment3.InitializeResponse;
import app.payment3.ResponseEnvelope;
import app.payment3.UpdateStatus;
import app.proto3.Message2;
import app.proto3.MessageReader;
import app.server.SdkConfig;
import app.server.ServerRegistry;
import app.session3.LocationProcessor;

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
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import testing.AppTestRunner;
import testing.Launch;

/**
 * The launched app's websocket: with the custom server setting pointing at a local websocket
 * server, the app connects there, sends its version check as a binary frame, reads the server's
 * ack and answer, and connects again after the server drops it.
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

    /** The next envelope the app sent, running the main looper (the session's thread) meanwhile. */
    Envelope nextEnvelope() throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Message2 message = received.poll(25, TimeUnit.MILLISECONDS);
            if (message instanceof Envelope) {
                return (Envelope) message;
            }
        }
        return null;
    }

    void send(Message2 message) throws Exception {
        ByteBuf buffer = Unpooled.buffer();
        message.writeTo(new MessageWriter(new ByteBufOutputStream(buffer)), false, null);
        client.writeAndFlush(new BinaryWebSocketFrame(buffer)).sync();
    }

    @Test
    public void appConnectsToTheStoredServerAndAgainAfterADrop() throws Exception {
        int port = ((InetSocketAddress) server.localAddress()).getPort();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("key_custom_server_urls", "http://127.0.0.1:" + port).commit();
        LocationProcessor app = Launch.session();
        ConnectionSession session = app.profileController;

        Envelope request = nextEnvelope();
        assertNotNull(request);
        assertTrue(request.messages.get(0) instanceof InitializeRequest);
        AckRequest ack = new AckRequest();
        ack.ackId = request.envelopeId;
        send(ack);
        ResponseEnvelope answer = new ResponseEnvelope();
        answer.responseId = request.envelopeId;
        InitializeResponse reply = new InitializeResponse();
        reply.status = UpdateStatus.LATEST;
        reply.brandContact = new BrandContact();
        reply.brandContact.showPoweredBy = false;
        reply.serverId = new EntityId(1L, 1L);
        answer.message = reply;
        send(answer);
        for (int i = 0; i < 100 && !session.connected; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(ConnectionState.AppVersionActual, session.state2);

        Channel first = client;
        first.close().sync();
        // Once the channel is released, the next attempt waits the connector's retry delay.
        for (int i = 0; i < 100 && app.sessionManager.jobQueue.jobs.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Dispatcher.RETRY_DELAY_MILLIS));
        request = nextEnvelope();
        assertNotNull(request);
        assertTrue(request.messages.get(0) instanceof InitializeRequest);
        assertTrue(client != first);
    }
}
