package backend;

import app.helper.MessageWriter;
import app.messages.ApiEnvironment;
import app.messages.BrandConfig;
import app.messages.PassengerProfileExtra;
import app.messages.PassengerProperties;
import app.messages.RequirementLevel;
import app.payment2.WidgetRegistry;
import app.payment3.*;
import app.proto3.Message2;
import app.proto3.MessageReader;
import app.request.ExpandablePanel;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandler;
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

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Stands in for the taxi service's backend (the server that the passenger and driver apps talk to),
 * which can't be had here: a websocket server on a local port that speaks the app's own wire form
 * (app.proto3's reader, app.helper's writer, the app's message registry). It acks each envelope the
 * app sends, in order, answers each request of a request envelope in a ResponseEnvelope, answers
 * Ping with Pong, and builds each answer from the request and the one passenger session it keeps
 * (the phone, the code it "sent", the profile typed at sign-up). Requests it has no answer for get
 * an empty response, which the app takes as no answer.
 */
@ChannelHandler.Sharable
public final class StandInServer extends SimpleChannelInboundHandler<BinaryWebSocketFrame> {
    final ExpandablePanel registry = new WidgetRegistry();
    final Random random = new Random();
    final EntityId serverId = new EntityId(1L, System.currentTimeMillis());
    /** The last id given (permits, profiles, sessions) and the last envelope id the stand-in sent. */
    long lastId, lastEnvelopeId;
    String phone, code;
    EntityId permit, profile;
    final User user = new User();
    Channel channel;

    /** Starts a stand-in on 127.0.0.1 at the port (0 takes a free one) and gives the port it listens on. */
    public static int start(int port) throws InterruptedException {
        StandInServer server = new StandInServer();
        Channel channel = new ServerBootstrap().group(new NioEventLoopGroup(1)).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new HttpServerCodec(), new HttpObjectAggregator(1 << 16),
                                new WebSocketServerProtocolHandler("/", null, true, 1 << 20, false, true), server);
                    }
                }).bind("127.0.0.1", port).sync().channel();
        return ((InetSocketAddress) channel.localAddress()).getPort();
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println("Stand-in backend on http://127.0.0.1:" + start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, BinaryWebSocketFrame frame) throws IOException {
        channel = ctx.channel();
        Message2 message = new MessageReader(new ByteBufInputStream(frame.content())).readMessage(registry);
        if (message instanceof Envelope) {
            Envelope envelope = (Envelope) message;
            for (int i = 0; i < envelope.messages.size(); i++) {
                AckRequest ack = new AckRequest();
                ack.ackId = envelope.envelopeId + i;
                send(ack);
                if (envelope.request) {
                    ResponseEnvelope response = new ResponseEnvelope();
                    response.responseId = ack.ackId;
                    response.message = answer(envelope.messages.get(i));
                    send(response);
                }
            }
        } else if (message instanceof Ping) {
            Pong pong = new Pong();
            pong.pingTime = ((Ping) message).time;
            pong.time = System.currentTimeMillis();
            send(pong);
        }
    }

    /** Sends a message the app did not ask for (an order's news) in an envelope of its own. */
    public synchronized void push(Message2 message) throws IOException {
        Envelope envelope = new Envelope();
        envelope.envelopeId = ++lastEnvelopeId;
        envelope.messages = List.of(message);
        send(envelope);
    }

    void send(Message2 message) throws IOException {
        ByteBuf buffer = channel.alloc().buffer();
        message.writeTo(new MessageWriter(new ByteBufOutputStream(buffer)), false, null);
        channel.writeAndFlush(new BinaryWebSocketFrame(buffer));
    }

    EntityId newId() {
        return new EntityId(serverId.high, ++lastId);
    }

    /** The answer to one request, or null where the stand-in has none. */
    Message2 answer(Message2 request) {
        if (request instanceof InitializeRequest) {
            InitializeResponse answer = new InitializeResponse();
            answer.status = UpdateStatus.LATEST;
            answer.brandContact = new BrandContact();
            answer.brandContact.showPoweredBy = false;
            answer.serverId = serverId;
            answer.installationId = ((InitializeRequest) request).installationId != null ? ((InitializeRequest) request).installationId : newId();
            answer.keepIdleConnection = ((InitializeRequest) request).keepIdleConnection;
            return answer;
        }
        if (request instanceof PhoneVerificationTypesRequest) {
            PhoneVerificationTypesResponse answer = new PhoneVerificationTypesResponse();
            answer.phoneVerificationTypes = new ArrayList<>(List.of(VerificationType.SERVER_SMS));
            return answer;
        }
        if (request instanceof AuthenticationPasswordRequest) {
            phone = ((AuthenticationPasswordRequest) request).identity;
            code = String.format("%04d", random.nextInt(10000));
            System.out.println("Stand-in backend: the sign-in code for " + phone + " is " + code);
            AuthenticationPasswordResponse answer = new AuthenticationPasswordResponse();
            answer.result = AccountVerificationStatus.SENT;
            answer.codeLength = code.length();
            answer.serverTime = answer.sentAt = System.currentTimeMillis();
            return answer;
        }
        if (request instanceof AuthenticateRequest) {
            AuthenticateResponse answer = new AuthenticateResponse();
            boolean right = code != null && ((AuthenticateRequest) request).token.endsWith(code);
            answer.result = right ? AuthenticateResultCode.OK : AuthenticateResultCode.CODE_DOES_NOT_MATCH;
            answer.authPermitId = right ? permit = newId() : null;
            return answer;
        }
        if (request instanceof LoginRequest) {
            if (!((LoginRequest) request).authPermitId.equals(permit)) {
                AuthFailedResponse failed = new AuthFailedResponse();
                failed.result = AuthErrorCode.AUTH_ACCESS_DENIED;
                return failed;
            }
            AuthSucceededResponse answer = new AuthSucceededResponse();
            answer.result = ResumeMode.RESET;
            answer.authPermitId = permit;
            answer.sessionId = newId();
            answer.profileId = profile = profile != null ? profile : newId();
            answer.profileState = AccountStatus.ACTIVE;
            user.phone = phone;
            answer.user = user;
            answer.extra = new PassengerProfileExtra();
            answer.properties = new PassengerProperties();
            BrandConfig config = new BrandConfig();
            config.creditCardSignUp = RequirementLevel.OPTIONAL;
            config.serviceSpace = ApiEnvironment.PRODUCTION;
            config.confirmBookingShowETA = config.confirmBookingShowCostEstimation = config.estimationEnabled = true;
            answer.config = config;
            return answer;
        }
        if (request instanceof UpdateAccountRequest) {
            user.fullName = ((UpdateAccountRequest) request).fullName;
            user.imageUrl = ((UpdateAccountRequest) request).imageUrl;
            UpdateAccountResponse answer = new UpdateAccountResponse();
            answer.result = ProfileError.UPDATED;
            return answer;
        }
        System.out.println("Stand-in backend: no answer for " + request);
        return null;
    }
}
