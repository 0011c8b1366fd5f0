package backend;

import static java.nio.charset.StandardCharsets.UTF_8;

import app.helper.MessageWriter;
import app.messages.*;
import app.payment2.ApiAddPaymentAccountInfo;
import app.payment2.ApiAddPaymentAccountInfoRequest;
import app.payment2.ApiAddPaymentAccountInfoResponse;
import app.payment2.ApiAddPaymentAccountRequest;
import app.payment2.ApiAddPaymentAccountResponse;
import app.payment2.PaymentAccount;
import app.payment2.PaymentAccountDataTuple;
import app.payment2.PaymentAccountDataType;
import app.payment2.PaymentAccountStatus;
import app.payment2.PaymentChannel;
import app.payment2.PaymentGateway;
import app.payment2.PaymentMethodType;
import app.payment2.PaymentOrder;
import app.payment2.PaymentOrderStatus;
import app.payment2.WalletTopUpRequest;
import app.payment2.WalletTopUpResponse;
import app.payment2.UpdatePaymentAccountsMessage;
import app.payment2.UpdateBrandMerchantRequest;
import app.payment2.WidgetRegistry;
import app.payment3.*;
import app.payment3.PaymentMethod;
import app.messages.CardType;
import app.messages.TransactionType;
import app.proto3.Message2;
import app.proto3.MessageReader;
import app.request.ExpandablePanel;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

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
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpServerCodec;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.codec.http.websocketx.BinaryWebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketServerProtocolHandler;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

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
public final class StandInServer extends SimpleChannelInboundHandler<Object> {
    final ExpandablePanel registry = new WidgetRegistry();
    final Random random = new Random();
    final EntityId serverId = new EntityId(1L, System.currentTimeMillis());
    /** The last id given (permits, profiles, sessions) and the last envelope id the stand-in sent. */
    long lastId, lastEnvelopeId;
    String phone, code;
    EntityId permit, profile;
    /** The passenger's session, which a login that names it continues; null when none is held. */
    EntityId session;
    final User user = new User();
    /** The one company the stand-in dispatches for, its card gateway, its one tariff and its one driver. */
    static final String COMPANY = "Stand-in backend";
    final EntityId companyId = newId(), gatewayId = newId();
    final Tariff tariff = new Tariff();
    final DriverSession driver = new DriverSession();
    /** The trip an order goes through, and the passenger's orders. */
    static final OrderStatus[] TRIP = {OrderStatus.SEARCH, OrderStatus.ASSIGNED, OrderStatus.STARTED, OrderStatus.ARRIVED, OrderStatus.TRANSFERRING, OrderStatus.PAYMENT, OrderStatus.FINISHED_PAID};
    final List<UpdateOrderPassengerMessage> orders = new ArrayList<>();
    final List<PaymentAccount> cards = new ArrayList<>();
    /** The passenger's wallets, each as made (under its own id), and each one's transactions. */
    final List<UpdateWallet> wallets = new ArrayList<>();
    final java.util.Map<EntityId, List<WalletTransactionInfo>> transactions = new java.util.HashMap<>();
    /**
     * The one coupon the stand-in has issued (its code is printed when the stand-in starts): it
     * tops a wallet up by its amount once; null once used.
     */
    String couponCode = Long.toString(Math.abs(random.nextLong()) % 2176782336L, 36).toUpperCase();
    static final long COUPON_AMOUNT = 500L;
    /** What the passenger's last ETA request asked for (the order it confirms next). */
    OrderDetails details;
    /** The app's connection (the last one a message came on). */
    Channel channel;

    {
        tariff.tariffId = newId();
        tariff.taximeterMode = LegPricingMode.TIME_AND_MILEAGE;
        tariff.vehicleType = VehicleType.ECONOMY;
        tariff.tariffType = BillingMode.PRECISE;
        tariff.calculation = CalculationMode.AUTO;
        tariff.futureBooking = tariff.asapBooking = true;
        tariff.paymentMethodTypes = new ArrayList<>(List.of(PaymentMethod.CASH, PaymentMethod.CREDIT_CARD, PaymentMethod.WALLET)); // paid in cash, by card or from the wallet
        tariff.flagDownAmount = 300L; // in cents
        tariff.perKilometerAmount = 150L;
        tariff.minimumAmount = 500L;
        tariff.name = "Standard";
        driver.driver = new Driver();
        driver.driver.id = newId();
        driver.driver.fullName = "Sam Carter";
        driver.driver.phone = "+12025550177"; // trip: the trip screen's Call reaches it
        driver.driver.car = new CarMessage();
        driver.driver.car.model = "Toyota Prius";
        driver.driver.car.color = "White";
        driver.driver.car.numberPlate = "SB 1234";
        driver.driver.car.maxPassengers = 4;
        driver.driver.car.year = 2021;
        driver.driver.car.vehicleType = VehicleType.ECONOMY;
        tariff.tipsAllowed = true;
        driver.companyId = companyId;
    }

    /** Starts a stand-in on 127.0.0.1 at the port (0 takes a free one) and gives the port it listens on. */
    public static int start(int port) throws InterruptedException {
        StandInServer server = new StandInServer();
        Channel channel = new ServerBootstrap().group(new NioEventLoopGroup(1)).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new HttpServerCodec(), new HttpObjectAggregator(1 << 16),
                                new WebSocketServerProtocolHandler("/", null, true, 1 << 20, false, false), server);
                    }
                }).bind("127.0.0.1", port).sync().channel();
        System.out.println("Stand-in backend: coupon code " + server.couponCode + " issued");
        System.out.println("Stand-in backend: promo code " + server.promoCode + " issued");
        return ((InetSocketAddress) channel.localAddress()).getPort();
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, Object frame) throws IOException {
        if (frame instanceof FullHttpRequest page && page.uri().startsWith("/zaincash/")) { // wallet: a Zain Cash top-up's payment page
            PaymentOrder order = zainCash.get(page.uri().substring("/zaincash/".length()));
            String html = order == null ? "No such payment" : order.paymentOrderStatus == PaymentOrderStatus.PAID
                    ? "Paid<script>callback_3ds.on3dsRequestCompleted()</script>" // its script tells the app's page it is over
                    : String.format("Pay %d.%02d %s with Zain Cash<meta http-equiv=\"refresh\" content=\"1\">", order.money.amount / 100, order.money.amount % 100, order.money.currency);
            FullHttpResponse shown = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, order == null ? HttpResponseStatus.NOT_FOUND : HttpResponseStatus.OK,
                    io.netty.buffer.Unpooled.copiedBuffer(html, java.nio.charset.StandardCharsets.UTF_8));
            shown.headers().set(HttpHeaderNames.CONTENT_TYPE, "text/html; charset=utf-8").setInt(HttpHeaderNames.CONTENT_LENGTH, shown.content().readableBytes());
            ctx.writeAndFlush(shown);
            return;
        }
        if (frame instanceof FullHttpRequest log) { // the app's log uploads: taken, not kept (its count of events printed)
            String body = log.content().toString(java.nio.charset.StandardCharsets.UTF_8);
            System.out.println("Stand-in backend: a log taken, " + body.substring(body.lastIndexOf('\n') + 1));
            FullHttpResponse taken = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.OK);
            taken.headers().setInt(HttpHeaderNames.CONTENT_LENGTH, 0);
            ctx.writeAndFlush(taken);
            return;
        }
        if (!(frame instanceof BinaryWebSocketFrame binary)) {
            return;
        }
        channel = ctx.channel();
        Message2 message = new MessageReader(new ByteBufInputStream(binary.content())).readMessage(registry);
        if (message instanceof Envelope envelope) {
            for (int i = 0; i < envelope.messages.size(); i++) {
                AckRequest ack = new AckRequest();
                ack.ackId = envelope.envelopeId + i;
                send(ack);
                answering = ack.ackId;
                Message2 answer = answer(envelope.messages.get(i));
                if (envelope.request && answer != LATER) {
                    if (answer == null) {
                        System.out.println("Stand-in backend: no answer for " + envelope.messages.get(i));
                    } else if (answer instanceof GeoResponse geo) {
                        geo.succeeded = true;
                    }
                    ResponseEnvelope response = new ResponseEnvelope();
                    response.responseId = ack.ackId;
                    response.message = answer;
                    send(response);
                }
            }
        } else if (message instanceof Ping ping) {
            Pong pong = new Pong();
            pong.pingTime = ping.time;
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

    /** Pushes a message from the channel's loop, where no caller takes an IOException. */
    void pushed(Message2 message) {
        try {
            push(message);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    void send(Message2 message) throws IOException {
        ByteBuf buffer = channel.alloc().buffer();
        message.writeTo(new MessageWriter(new ByteBufOutputStream(buffer)), false, null);
        channel.writeAndFlush(new BinaryWebSocketFrame(buffer));
    }

    EntityId newId() {
        return new EntityId(serverId.high, ++lastId);
    }

    /** What the stand-in makes of one message of the app's: its answer, or null where it has none. */
    Message2 answer(Message2 request) throws IOException {
        if (request instanceof InitializeRequest r) {
            InitializeResponse answer = new InitializeResponse();
            answer.status = UpdateStatus.LATEST;
            answer.brandContact = new BrandContact();
            answer.brandContact.showPoweredBy = false;
            answer.brandContact.contactEmail = CONTACT_EMAIL;
            answer.brandContact.contactPhone = CONTACT_PHONE;
            answer.serverId = serverId;
            answer.installationId = r.installationId != null ? r.installationId : newId();
            answer.keepIdleConnection = r.keepIdleConnection;
            return answer;
        }
        if (request instanceof PhoneVerificationTypesRequest) {
            PhoneVerificationTypesResponse answer = new PhoneVerificationTypesResponse();
            answer.phoneVerificationTypes = new ArrayList<>(VERIFICATION_TYPES);
            return answer;
        }
        if (request instanceof AuthenticationPasswordRequest r && refused(r.identity) == null) {
            identity = r.identity;
            code = String.format("%04d", random.nextInt(10000));
            System.out.println("Stand-in backend: the sign-in code for " + identity + " is " + code);
            AuthenticationPasswordResponse answer = new AuthenticationPasswordResponse();
            answer.result = AccountVerificationStatus.SENT;
            answer.codeLength = code.length();
            answer.serverTime = answer.sentAt = System.currentTimeMillis();
            // signin: another code may be asked for once its wait has run, a phone's by the ways the stand-in sends codes
            answer.retryAt = answer.sentAt + RETRY_AFTER;
            answer.nextVerificationTypes = identity.contains("@") ? null : new ArrayList<>(VERIFICATION_TYPES);
            return answer;
        }
        if (request instanceof AuthenticateRequest r) {
            AuthenticateResponse answer = new AuthenticateResponse();
            boolean right = code != null && r.token.endsWith(code);
            answer.result = right ? AuthenticateResultCode.OK : AuthenticateResultCode.CODE_DOES_NOT_MATCH;
            answer.authPermitId = right ? permit = newId() : null;
            if (right && !identity.contains("@")) { // profile: the signed-in phone is the one a sign-in confirmed, not any a code is asked for
                phone = identity;
            }
            return answer;
        }
        if (request instanceof LoginRequest r) {
            if (!r.authPermitId.equals(permit)) {
                AuthFailedResponse failed = new AuthFailedResponse();
                failed.result = AuthErrorCode.AUTH_ACCESS_DENIED;
                return failed;
            }
            AuthSucceededResponse answer = new AuthSucceededResponse();
            // The session the login names is continued (the app keeps what it had queued); any other is reset, as a new one.
            answer.result = r.sessionId != null && r.sessionId.equals(session) ? ResumeMode.CONTINUE : ResumeMode.RESET;
            answer.authPermitId = permit;
            answer.sessionId = session = answer.result == ResumeMode.CONTINUE ? session : newId();
            answer.profileId = profile = profile != null ? profile : newId();
            answer.profileState = AccountStatus.ACTIVE;
            user.phone = phone;
            answer.user = user;
            // The passenger's account as the profile screens read it (the signed-in phone, the name and e-mail), and
            // its properties (the first sign-in done once the account has its name).
            answer.account = account;
            answer.account.phone = phone;
            answer.extra = new PassengerProfileExtra();
            ((PassengerProfileExtra) answer.extra).maxWaypointsCount = 4; // a pickup, up to two stops and the destination
            answer.properties = properties;
            answer.documents = new ArrayList<>(documents); // the documents the service asks the passenger for
            BrandConfig config = new BrandConfig();
            config.creditCardSignUp = RequirementLevel.OPTIONAL;
            config.serviceSpace = ApiEnvironment.PRODUCTION;
            config.defaultPaymentGatewayId = gatewayId; // the sign-up card step adds a card there
            config.confirmBookingShowETA = config.confirmBookingShowCostEstimation = config.estimationEnabled = true;
            config.legacyServiceClasses = config.trackScheduledTime = true; // the summary lists each class's fare and asks the pickup's ETA (its route) as the route changes
            config.sharePassengerAppName = COMPANY; // what a shared referral names: the service and its app's link
            config.sharePassengerLink = APP_LINK;
            InetSocketAddress at = (InetSocketAddress) channel.localAddress(); // menu: the side menu's "Become a driver" opens the brand's page, at the stand-in's own address
            config.becomeDriverLink = "http://" + at.getHostString() + ":" + at.getPort() + "/become-driver";
            config.becomeDriverLinkEnabled = true;
            answer.config = config;
            channel.eventLoop().schedule(() -> pushProfile(r), 1, TimeUnit.SECONDS);
            // The session is ready: pushed a second after the login's answer, once the app has read it and handed the
            // connection from its sign-in to the session (the sign-in refuses any message but a disconnect).
            channel.eventLoop().schedule(() -> {
                pushed(new SessionReadyMessage());
                pushed(properties); // then the passenger's settings
            }, 1, TimeUnit.SECONDS);
            channel.eventLoop().schedule(() -> pushed(merchant()), 1, TimeUnit.SECONDS); // the brand's merchant, as a session's start brings it
            return answer;
        }
        if (request instanceof UpdateAccountRequest r) {
            user.fullName = account.fullName = r.fullName;
            user.imageUrl = account.imageUrl = r.imageUrl;
            if (!properties.firstSignInCompleted) { // the new passenger's account has its name: the first sign-in is done
                properties.firstSignInCompleted = true;
                properties.firstSignInCompletedAt = System.currentTimeMillis();
                push(properties);
            }
            pushAccount();
            UpdateAccountResponse answer = new UpdateAccountResponse();
            answer.result = ProfileError.UPDATED;
            return answer;
        }
        if (request instanceof UpdateProfileRequest r) {
            user.fullName = account.fullName = r.user.fullName;
            user.email = account.email = r.user.email;
            pushAccount();
            UpdateProfileResponse answer = new UpdateProfileResponse();
            answer.result = UpdateProfileResult.UPDATED;
            return answer;
        }
        if (request instanceof TimeZoneRequest) {
            TimeZoneResponse answer = new TimeZoneResponse();
            answer.timeZoneId = TimeZone.getDefault().getID();
            answer.timezoneOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis());
            return answer;
        }
        if (request instanceof GeocodeRequest r) {
            GeocodeResponse answer = new GeocodeResponse();
            answer.address = address(r.point, null);
            return answer;
        }
        if (request instanceof AutocompleteRequest r) {
            // One hint: the typed text, as a place 1 to 9 km from the point the search is around, in a direction
            // and at a distance the text gives (the app drops hints within 350 m of the pickup).
            AutocompleteHint hint = new AutocompleteHint();
            int named = r.input.hashCode();
            double km = 1 + Math.floorMod(named, 9), bearing = Math.toRadians(Math.floorMod(named, 360));
            Point2 place = new Point2();
            place.latitude = r.point.latitude + km / 111.32 * Math.cos(bearing);
            place.longitude = r.point.longitude + km / (111.32 * Math.cos(Math.toRadians(r.point.latitude))) * Math.sin(bearing);
            hint.address = address(place, r.input);
            hint.placeId = hint.address.placeId;
            hint.displayName = hint.addressString = r.input;
            hint.isPoi = false;
            AutocompleteResponse answer = new AutocompleteResponse();
            answer.hints = new ArrayList<>(List.of(hint));
            return answer;
        }
        if (request instanceof PlaceDetailsRequest r) {
            // The place id the stand-in gave is "latitude,longitude,title".
            String[] place = r.placeId.split(",", 3);
            Point2 point = new Point2();
            point.latitude = Double.valueOf(place[0]);
            point.longitude = Double.valueOf(place[1]);
            PlaceDetailsResponse answer = new PlaceDetailsResponse();
            answer.address = address(point, place[2]);
            return answer;
        }
        if (request instanceof RegionInfoRequest r) {
            if (driver.location == null) { // order: the driver waits at the company's base, 2 km north of where its service was first asked
                driver.location = located(r.latitude + 0.018, r.longitude);
            }
            // One company working within 50 km of the point asked about, with one tariff.
            Circle area = new Circle();
            area.latitude = r.latitude;
            area.longitude = r.longitude;
            area.radius = 50_000f;
            WorkingZone zone = new WorkingZone();
            zone.workingZoneId = newId();
            zone.region = new RegionMessage();
            zone.region.includeArea = area;
            zone.obsoleteCircles = new ArrayList<>(List.of(area));
            CompanyServiceInfo company = new CompanyServiceInfo();
            company.companyId = companyId;
            company.companyName = COMPANY;
            company.currency = Currency2.USD;
            company.workingZones = new ArrayList<>(List.of(zone));
            company.paymentGatewayIds = new ArrayList<>(List.of(gatewayId));
            company.tariffs = new ArrayList<>(List.of(tariff, comfort));
            InetSocketAddress at = (InetSocketAddress) channel.localAddress(); // the company's add-on page, at the stand-in's own address, which takes the passenger's signed query on its link
            company.addonUrl = "http://" + at.getHostString() + ":" + at.getPort() + "/addon?method=GET";
            RegionInfoResponse answer = new RegionInfoResponse();
            answer.info = new RegionInfo();
            answer.info.destinationAddressMode = RequirementLevel.OPTIONAL;
            answer.info.measurement = UnitSystem.METRIC;
            answer.companyServiceInfos = new ArrayList<>(List.of(company));
            return answer;
        }
        if (request instanceof ClientEtaRequest r) {
            details = r.orderDetails;
            channel.eventLoop().execute(this::prepare); // the order prepared before its route came: priced by it now
            ClientEtaMessage answer = new ClientEtaMessage();
            answer.etaId = newId();
            // The driver's way to the pickup, driven at the route's speed (the app reads a duration).
            List<?> stops = details.waypoints;
            if (stops != null && !stops.isEmpty() && stops.get(0) != null && driver.location != null) {
                answer.arriveDistance = metres(driver.location, ((Waypoint) stops.get(0)).location); // the pickup (a located one has no address)
                answer.arriveTime = answer.arriveDistance * 120L;
            }
            answer.driverSessions = new ArrayList<>(List.of(driver));
            return answer;
        }
        if (request instanceof FixedPriceFaresRequest) {
            return new FixedPriceFaresResponse(); // the tariff has no fixed-price fares
        }
        if (request instanceof PrepareOrderCustomerRequest r) {
            // It carries no route: answered once the app's ETA request tells this order's route (five seconds on at most).
            long id = answering;
            Runnable answer = () -> respond(id, prepared(r));
            preparing = answer;
            channel.eventLoop().schedule(() -> { if (preparing == answer && details != null) prepare(); }, 5, TimeUnit.SECONDS); // its own wait, not a later preparation's; with no route told yet, the ETA request's
            return LATER;
        }
        if (request instanceof ConfirmOrderCustomerRequest r) {
            UpdateOrderPassengerMessage order = new UpdateOrderPassengerMessage();
            order.order = new Order();
            order.order.orderId = r.orderId;
            order.order.passengerCompanyId = companyId;
            order.order.orderDetails = details != null ? details : new OrderDetails();
            details = null; // this order's route: the next order is priced by its own
            order.order.orderStatus = OrderStatus.SEARCH;
            order.order.orderLog = new OrderLog();
            order.order.orderLog.createdAt = System.currentTimeMillis();
            order.order.tariff = r.secondaryCustomerOrderDetails != null && r.secondaryCustomerOrderDetails.vehicleType == comfort.vehicleType ? comfort : tariff;
            // The trip's chat, its estimated price (its tariff's fare for its own route) and the company with its emergency number.
            order.order.orderChatEnabled = true;
            order.order.estimation = new Estimation();
            order.order.estimation.cost = fare(order.order.tariff, route(order.order.orderDetails.waypoints));
            order.company = new Company();
            order.company.companyId = companyId;
            order.company.name = COMPANY;
            order.company.emergencyPhone = EMERGENCY_PHONE;
            order.acceptedPaymentGatewayIds = new ArrayList<>(List.of(gatewayId)); // its cards: the company's card gateway's
            orders.add(order);
            // Where the order goes (its pickup's and destination's places), printed as the sign-in codes are.
            List<?> route = order.order.orderDetails.waypoints;
            if (route != null && !route.isEmpty()) {
                Location2 from = ((Waypoint) route.get(0)).location, to = ((Waypoint) route.get(route.size() - 1)).location; // a located pickup has no address
                System.out.println("Stand-in backend: order " + r.orderId + " from " + from.latitude + ", " + from.longitude + " to " + to.latitude + ", " + to.longitude + ", paid by " + order.order.orderDetails.paymentMethodTypes);
            }
            // A preorder is taken by the stand-in's driver at once (assigned ahead), and its trip starts at its pickup time.
            long pickupTime = order.order.orderDetails.pickupTime;
            if (pickupTime != 0) {
                order.order.orderStatus = OrderStatus.ASSIGNED;
                order.driverSession = driver;
            }
            channel.eventLoop().execute(() -> pushed(order)); // the order, searching (or assigned): pushed after the answer
            channel.eventLoop().schedule(() -> advance(order), Math.max(5000L, pickupTime - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
            ConfirmOrderCustomerResponse answer = new ConfirmOrderCustomerResponse();
            answer.success = true;
            answer.orderId = r.orderId;
            return answer;
        }
        if (request instanceof UpdateOrderStatusRequest r) {
            UpdateOrderPassengerMessage order = order(r.orderId);
            if (order != null) {
                order.order.orderStatus = r.orderStatus; // a cancel ends the trip's pushes
                UpdateOrderStatusMessage status = new UpdateOrderStatusMessage(); // the order's new status, as its event
                status.orderId = r.orderId;
                status.orderStatus = r.orderStatus;
                status.event = new OrderEvent();
                status.event.status = r.orderStatus;
                status.event.timestamp = System.currentTimeMillis();
                channel.eventLoop().schedule(() -> pushed(status), 1, TimeUnit.SECONDS);
            }
            UpdateOrderStatusResponse answer = new UpdateOrderStatusResponse();
            answer.success = order != null;
            return answer;
        }
        if (request instanceof UpdateOrderPassengerRequest r) {
            UpdateOrderPassengerMessage order = order(r.orderId);
            if (order != null) { // the passenger's tip (and coupon) on the order, kept and pushed after the answer
                order.order.orderDetails.tips = r.tips;
                order.order.orderDetails.couponId = r.couponId;
                channel.eventLoop().execute(() -> pushed(order));
            }
            UpdateOrderPassengerResponse answer = new UpdateOrderPassengerResponse();
            answer.success = true;
            return answer;
        }
        if (request instanceof GenerateFollowLinkRequest r && order(r.orderId) != null) { // trip: a link to follow the order, at the stand-in's own address
            InetSocketAddress at = (InetSocketAddress) channel.localAddress();
            GenerateFollowLinkResponse answer = new GenerateFollowLinkResponse();
            answer.link = "http://" + at.getHostString() + ":" + at.getPort() + "/follow/" + r.orderId;
            return answer;
        }
        if (request instanceof CancellationInfoRequest) {
            CancellationInfoResponse answer = new CancellationInfoResponse(); // no fee, any of the passenger's reasons
            answer.allowedReasons = new ArrayList<>(List.of(CancelReason.FARE_IS_TOO_HIGH, CancelReason.DRIVER_IS_TOO_FAR_AWAY,
                    CancelReason.CHANGED_MY_MIND, CancelReason.DRIVER_DIDNT_SHOW_UP, CancelReason.CUSTOM_REASON));
            return answer;
        }
        if (request instanceof SendOrderChatMessageRequest) {
            SendOrderChatMessageResponse answer = new SendOrderChatMessageResponse();
            answer.orderChatMessageId = new TimePuid();
            answer.orderChatMessageId.time = System.currentTimeMillis();
            answer.orderChatMessageId.unique = newId();
            return answer;
        }
        if (request instanceof RecentOrdersRequest) {
            PassengerRecentOrdersResponse answer = new PassengerRecentOrdersResponse();
            answer.orders = new ArrayList<>(orders);
            return answer;
        }
        if (request instanceof WalletCreateRequest r) {
            UpdateWallet wallet = new UpdateWallet();
            wallet.walletId = newId();
            wallet.generationNumber = 1L;
            wallet.merchantId = r.merchantId;
            wallet.merchantName = COMPANY;
            wallet.balance = new ArrayList<>(List.of(new Money(0L, Currency2.USD)));
            wallets.add(wallet);
            transactions.put(wallet.walletId, new ArrayList<>());
            push(wallet);
            WalletOperationResponse answer = new WalletOperationResponse();
            answer.success = true;
            answer.walletId = wallet.walletId;
            return answer;
        }
        if (request instanceof WalletTopUpRequest r && wallet(r.walletId) != null) {
            // A top-up by card is paid at once; by another way (Pix, GoPay, ...) it waits for the payer, who pays a few seconds later.
            PaymentAccount account = cards.stream().filter(card -> card.paymentAccountId.equals(r.paymentAccountId)).findFirst().orElse(null);
            if (account != null && account.paymentType != PaymentChannel.BY_CARD) {
                return pending(r, account.paymentType);
            }
            WalletTransactionInfo topUp = topUp(wallet(r.walletId), r.money.amount);
            WalletTopUpResponse answer = new WalletTopUpResponse();
            answer.paymentOrder = new PaymentOrder();
            answer.paymentOrder.paymentOrderId = newId();
            answer.paymentOrder.referenceId = r.walletId;
            answer.paymentOrder.paymentOrderStatus = PaymentOrderStatus.PAID;
            answer.paymentOrder.authorProfileId = answer.paymentOrder.payerProfileId = profile;
            answer.paymentOrder.paymentMethodType = PaymentMethodType.CREDIT_CARD;
            answer.paymentOrder.paymentAccountId = r.paymentAccountId;
            answer.paymentOrder.money = r.money;
            answer.paymentOrder.requestedAt = answer.paymentOrder.completedAt = topUp.timestamp;
            answer.paymentOrder.responseData = app.proto3.MessageBytes.serialize(new CardPaymentResponse()); // no 3-D Secure step
            return answer;
        }
        if (request instanceof WalletTransactionsRequest r) {
            UpdateWalletTransactions answer = new UpdateWalletTransactions();
            answer.walletId = r.walletId;
            // wallet: the ones since its newest (the app asks from that one's time on), so each is listed once
            answer.transactions = new ArrayList<>(transactions.getOrDefault(r.walletId, List.of()).stream().filter(t -> r.generation == null || t.timestamp >= r.generation).toList());
            push(answer); // the transactions come as a message of their own
            return answer;
        }
        if (request instanceof ApiAddPaymentAccountInfoRequest) {
            // Cards go to the stand-in's own gateway, which takes every card; it asks the add-card form
            // for the card's number, expiry and CVV (the form shows the fields its gateway asks for).
            app.payment2.PayGateAddPaymentAccountInfo gateway = new app.payment2.PayGateAddPaymentAccountInfo();
            gateway.paymentGatewayId = gatewayId;
            gateway.name = COMPANY;
            gateway.paymentGateway = PaymentGateway.PAY_GATE;
            gateway.sandbox = true;
            gateway.publicKey = "";
            gateway.cardNumberRequired = gateway.expirationDateRequired = gateway.cvvRequired = true;
            gateway.nameRequired = gateway.emailRequired = gateway.dniRequired = gateway.postalCodeRequired = gateway.countryRequired = false;
            gateway.cityRequired = gateway.streetAddress1Required = gateway.payerNameRequired = gateway.firstNameRequired = false;
            gateway.lastNameRequired = gateway.phoneNumberRequired = false;
            ApiAddPaymentAccountInfoResponse answer = new ApiAddPaymentAccountInfoResponse();
            answer.addPaymentAccountInfos = new ArrayList<>(List.of(gateway));
            return answer;
        }
        if (request instanceof ApiAddPaymentAccountRequest r) {
            PaymentAccount card = new PaymentAccount();
            card.paymentAccountId = newId();
            card.paymentGatewayId = r.paymentGatewayId;
            card.paymentGatewayName = COMPANY;
            card.createdAt = System.currentTimeMillis();
            card.status = PaymentAccountStatus.ACCEPTED;
            card.paymentType = List.of(gatewayIds).contains(r.paymentGatewayId) ? WAYS[List.of(gatewayIds).indexOf(r.paymentGatewayId)] : PaymentChannel.BY_CARD;
            card.isDefault = cards.isEmpty();
            for (PaymentAccountDataTuple data : r.data != null ? r.data : List.<PaymentAccountDataTuple>of()) { // a wallet app's account: request data only
                if (data.dataType == PaymentAccountDataType.NUMBER) {
                    card.displayName = "\u2022\u2022\u2022\u2022 " + data.value.substring(Math.max(0, data.value.length() - 4));
                } else if (data.dataType == PaymentAccountDataType.EXPIRE_MONTH) {
                    card.expireMonth = data.value;
                } else if (data.dataType == PaymentAccountDataType.EXPIRE_YEAR) {
                    card.expireYear = data.value;
                }
            }
            if (card.paymentType == PaymentChannel.BY_PIX) { // wallet: a Pix account answers with its payer's details (the top-up shows its document)
                app.payment3.PixAccountResponseData payer = new app.payment3.PixAccountResponseData();
                for (PaymentAccountDataTuple data : r.data != null ? r.data : List.<PaymentAccountDataTuple>of()) {
                    switch (data.dataType) {
                        case DNI -> payer.dni = data.value;
                        case DNI_TYPE -> payer.dniType = app.payment3.DocumentType.valueOf(data.value);
                        case PAYER_NAME -> payer.fullName = data.value;
                        case EMAIL -> payer.email = data.value;
                        case PHONE_NUMBER -> payer.phoneNumber = data.value;
                        default -> { }
                    }
                }
                card.responseData = app.proto3.MessageBytes.serialize(payer);
            } else if (card.paymentType == PaymentChannel.BY_MTN || card.paymentType == PaymentChannel.BY_MPESA || card.paymentType == PaymentChannel.BY_FAWRY) {
                card.responseData = app.proto3.MessageBytes.serialize(payer(card.paymentType, r.data != null ? r.data : List.of())); // the payer's details as sent
            }
            cards.add(card);
            System.out.println("Stand-in backend: " + cards.stream().filter(c -> c.paymentType == card.paymentType).count() + " " + card.paymentType + " accounts held"); // wallet
            UpdatePaymentAccountsMessage accounts = new UpdatePaymentAccountsMessage();
            accounts.paymentAccounts = new ArrayList<>(cards);
            push(accounts);
            ApiAddPaymentAccountResponse answer = new ApiAddPaymentAccountResponse();
            answer.paymentAccount = card;
            return answer;
        }
        if (request instanceof WalletCouponTopUpRequest r && wallet(r.walletId) != null && r.code != null && r.code.equalsIgnoreCase(couponCode)) {
            // The issued coupon: the wallet grows by its amount, once.
            couponCode = null;
            WalletTransactionInfo topUp = topUp(wallet(r.walletId), COUPON_AMOUNT);
            JoinReferralResponse answer = new JoinReferralResponse();
            answer.status = answer.result = CodeActivationResult.SUCCEEDED;
            answer.couponId = newId();
            answer.amount = answer.topupAmount = new Money(COUPON_AMOUNT, topUp.currency);
            return answer;
        }
        if (request instanceof JoinReferralRequest r && promoCode != null && promoCode.equalsIgnoreCase(r.referralCode)) {
            // order: the issued promo code, once: its coupon (a tenth off the next trips) pushed, then named.
            promoCode = null;
            ClientCoupon coupon = new ClientCoupon();
            coupon.couponId = newId();
            coupon.companyId = companyId;
            coupon.companyName = COMPANY;
            coupon.createdAt = System.currentTimeMillis();
            coupon.expiresAt = coupon.createdAt + TimeUnit.DAYS.toMillis(30);
            coupon.discountBonus = 0.1;
            coupon.usagesLimited = true;
            coupon.usagesLimit = 1;
            coupon.usagesCounter = 0;
            coupon.newCustomerOnly = false;
            coupon.status = CouponStatus.ACTIVE;
            push(this.coupon = coupon);
            JoinReferralResponse answer = new JoinReferralResponse();
            answer.status = answer.result = CodeActivationResult.SUCCEEDED;
            answer.couponId = coupon.couponId;
            return answer;
        }
        if (request instanceof WalletCouponTopUpRequest || request instanceof JoinReferralRequest) {
            // Any other code (or an issued one again) is unknown.
            JoinReferralResponse answer = new JoinReferralResponse();
            answer.status = answer.result = CodeActivationResult.NOT_FOUND;
            return answer;
        }
        if (request instanceof ProfileDocument r) { // a document's image or text, saved as sent
            documents.replaceAll(document -> document.code.equals(r.code) ? r : document);
            return r;
        }
        if (request instanceof ClientAddAppFeedbackRequest) {
            ClientAddAppFeedbackResponse answer = new ClientAddAppFeedbackResponse();
            answer.success = true;
            return answer;
        }
        if (request instanceof CustomerInfoSignedQueryRequest r) { // the add-on page's query: the passenger the session holds, for the company asked, signed by the stand-in
            String query = "companyId=" + r.companyId + "&customerId=" + profile + "&name=" + URLEncoder.encode(Objects.toString(account.fullName, ""), UTF_8)
                    + "&phone=" + URLEncoder.encode(Objects.toString(phone, ""), UTF_8) + "&timestamp=" + System.currentTimeMillis();
            CustomerInfoSignedQueryResponse answer = new CustomerInfoSignedQueryResponse();
            answer.customerInfoSignedQuery = query + "&signature=" + HexFormat.of().formatHex(signed(query));
            return answer;
        }
        if (request instanceof PaymentRequest r && order(r.orderId) != null) { // the trip's total, paid from the account named
            UpdatePaymentMessage answer = new UpdatePaymentMessage();
            answer.orderId = r.orderId;
            answer.payment = new Payment();
            answer.payment.paymentId = newId();
            answer.payment.referenceId = r.orderId;
            answer.payment.method = r.method;
            answer.payment.money = r.obsoleteMoney;
            answer.payment.cardId = r.paymentAccountId;
            answer.payment.paymentStatus = PaymentStatus.PAID;
            answer.payment.authorProfileId = answer.payment.payerProfileId = profile;
            answer.payment.requestedAt = answer.payment.completedAt = System.currentTimeMillis();
            paid(order(r.orderId), answer.payment);
            return answer;
        }
        if (request instanceof RateRequest r && order(r.orderId) != null) {
            Rating rating = order(r.orderId).byPassenger = new Rating();
            rating.authorProfileId = profile;
            rating.rating = r.rating;
            rating.comment = r.comment;
            rating.createdAt = System.currentTimeMillis();
            push(order(r.orderId)); // the order, rated
        }
        // order: the vehicles' logos, an order's route, a preorder's local time
        if (request instanceof VehicleLogoRequest) {
            VehicleLogoResponse answer = new VehicleLogoResponse();
            answer.logos = new ArrayList<>(); // the stand-in has no logo art: the app shows its own
            return answer;
        }
        if (request instanceof EstimationTripRouteRequest r) {
            UpdateOrderPassengerMessage order = order(r.orderId);
            EstimationTripRouteResponse answer = new EstimationTripRouteResponse();
            answer.route = order != null ? route(order.order.orderDetails.waypoints) : null;
            return answer;
        }
        if (request instanceof TimestampRequest r) {
            // The local time in the zone, as instants: none in a gap, two in an overlap.
            java.time.LocalDateTime local = java.time.LocalDateTime.parse(r.date);
            TimestampResponse answer = new TimestampResponse();
            answer.timestamps = new ArrayList<>();
            for (java.time.ZoneOffset offset : java.time.ZoneId.of(r.timeZone).getRules().getValidOffsets(local)) {
                Time time = new Time();
                time.timestamp = local.toInstant(offset).toEpochMilli();
                time.offset = offset.getTotalSeconds() * 1000L;
                answer.timestamps.add(time);
            }
            return answer;
        }
        // signin: the account's new e-mail, checked by the code the stand-in printed for it, then set
        if (request instanceof CheckAccountIdentityRequest r) {
            CheckAccountIdentityResponse answer = new CheckAccountIdentityResponse();
            answer.result = !r.identity.equals(identity) ? VerificationStatus.CODE_NOT_FOUND
                    : code.equals(r.otp) ? VerificationStatus.SUCCEEDED : VerificationStatus.CODE_DOES_NOT_MATCH;
            return answer;
        }
        if (request instanceof ChangeAccountIdentityRequest r) {
            UpdateAccountResponse answer = new UpdateAccountResponse();
            boolean email = r.identityType == ContactType.EMAIL;
            answer.result = !r.identity.equals(identity) || !code.equals(r.otp) ? email ? ProfileError.WRONG_EMAIL_CODE : ProfileError.WRONG_PHONE_CODE
                    : ProfileError.UPDATED;
            if (answer.result == ProfileError.UPDATED) {
                if (email) {
                    user.email = account.email = r.identity;
                } else {
                    user.phone = account.phone = phone = r.identity;
                }
                pushAccount();
            }
            return answer;
        }
        // follow the trip
        if (request instanceof PassengerProperties r) { // the passenger's settings, as the profile changed them
            properties = r;
            push(r); // as the session takes them
        }
        // wallet: a saved card (or account) deleted, and disposed of as the server tells its apps
        if (request instanceof app.payment2.DeletePaymentAccountMessage r) {
            app.payment2.DeletePaymentAccountResponse answer = new app.payment2.DeletePaymentAccountResponse();
            answer.result = cards.removeIf(card -> card.paymentAccountId.equals(r.paymentAccountId)) ? app.payment2.DeletePaymentAccountResult.OK
                    : app.payment2.DeletePaymentAccountResult.ERROR;
            if (answer.result == app.payment2.DeletePaymentAccountResult.OK) {
                app.payment2.DisposeObjectRequest dispose = new app.payment2.DisposeObjectRequest();
                dispose.type = app.payment2.ReferenceType.PAYMENT_ACCOUNT;
                dispose.objectId = r.paymentAccountId;
                channel.eventLoop().schedule(() -> pushed(dispose), 200, TimeUnit.MILLISECONDS); // after its answer
            }
            return answer;
        }
        if (request instanceof WalletTripAvailabilityRequest r) {
            // wallet: each tariff's trip paid from the wallet, in its currency: what the balance lacks (none when it covers
            // the cost); a passenger without a wallet has none to pay from
            WalletTripAvailabilityResponse answer = new WalletTripAvailabilityResponse();
            answer.results = new ArrayList<>();
            for (WalletTripAvailabilityParam param : (List<WalletTripAvailabilityParam>) r.params) {
                WalletTripAvailabilityResult result = new WalletTripAvailabilityResult();
                result.tariffId = param.tariffId;
                UpdateWallet wallet = payer(param.tripCost);
                if (wallet != null) {
                    result.walletId = wallet.walletId;
                    long lacking = param.tripCost.amount - wallet.balance.get(0).amount;
                    result.insufficientMoney = new app.payment3.Money(Math.max(lacking, 0L), param.tripCost.currency);
                }
                answer.results.add(result);
            }
            return answer;
        }
        // profile: a code asked for a phone number or an e-mail that is none, refused; sign-out; deletion
        if (request instanceof AuthenticationPasswordRequest r) {
            AuthenticationPasswordResponse answer = new AuthenticationPasswordResponse();
            answer.result = refused(r.identity);
            answer.serverTime = System.currentTimeMillis();
            return answer;
        }
        if (request instanceof LogoutInvocation r && r.logoutType == SessionExitType.CLOSE_AUTH) {
            // The passenger signed out: the permit is forgotten and the session's connection ended.
            permit = session = null;
            RemoteDisconnect disconnect = new RemoteDisconnect();
            push(disconnect);
        }
        if (request instanceof DeleteProfileRequest) {
            // The profile is gone with its permit, what was typed at sign-up and its settings (the emergency contact); the session ends once the answer is out.
            profile = permit = session = null;
            user.fullName = user.email = account.fullName = account.email = null;
            properties = new PassengerProperties();
            referral = null;
            documents.replaceAll(document -> document(document.code, document.name));
            channel.eventLoop().execute(() -> pushed(new RemoteDisconnect()));
            DeleteProfileResponse answer = new DeleteProfileResponse();
            answer.success = true;
            return answer;
        }
        return null;
    }

    // order
    /** The one promo code the stand-in has issued (printed when it starts): a coupon once; null once used. */
    String promoCode = Long.toString(Math.abs(random.nextLong()) % 2176782336L, 36).toUpperCase();

    /** The stand-in's second tariff: a business class at higher rates, now or for later. */
    final Tariff comfort = tariff("Comfort", VehicleType.BUSINESS, 500L, 250L, 900L);

    /** A tariff by the time and the distance, paid in cash, with its fares in cents. */
    Tariff tariff(String name, VehicleType vehicle, long flagDown, long perKilometre, long minimum) {
        Tariff priced = new Tariff();
        priced.tariffId = newId();
        priced.name = name;
        priced.taximeterMode = LegPricingMode.TIME_AND_MILEAGE;
        priced.vehicleType = vehicle;
        priced.tariffType = BillingMode.PRECISE;
        priced.calculation = CalculationMode.AUTO;
        priced.futureBooking = priced.asapBooking = true;
        priced.paymentMethodTypes = new ArrayList<>(List.of(PaymentMethod.CASH));
        priced.flagDownAmount = flagDown;
        priced.perKilometerAmount = perKilometre;
        priced.minimumAmount = minimum;
        return priced;
    }

    /** A route straight from stop to stop, driven at 30 km/h. */
    static RouteMessage route(List<Waypoint> stops) {
        RouteMessage route = new RouteMessage();
        for (int i = 1; stops != null && i < stops.size(); i++) {
            route.distance += metres(stops.get(i - 1).location, stops.get(i).location);
        }
        route.duration = route.distance * 120L;
        return route;
    }

    /** The wallet's balance grows by the amount, in its one currency: the transaction, kept and the wallet pushed. */
    WalletTransactionInfo topUp(UpdateWallet wallet, long amount) throws IOException {
        return transaction(wallet, TransactionType.TOP_UP, CardType.CREDIT, amount);
    }

    /** The passenger's wallet of that id; null for none. */
    UpdateWallet wallet(EntityId id) {
        return wallets.stream().filter(wallet -> wallet.walletId.equals(id)).findFirst().orElse(null);
    }

    /** The wallet that pays a ride of that cost: the first in its currency that covers it, else the first in its currency; null for none. */
    UpdateWallet payer(Money cost) {
        List<UpdateWallet> held = wallets.stream().filter(wallet -> wallet.balance.get(0).currency == cost.currency).toList();
        return held.stream().filter(wallet -> wallet.balance.get(0).amount >= cost.amount).findFirst().orElse(held.isEmpty() ? null : held.get(0));
    }

    /** The balance moves by the amount (a credit adds it, a debit takes it): the transaction, kept and pushed with the wallet. */
    WalletTransactionInfo transaction(UpdateWallet wallet, TransactionType category, CardType operation, long amount) throws IOException {
        WalletTransactionInfo topUp = new WalletTransactionInfo();
        topUp.transactionId = newId();
        topUp.timestamp = System.currentTimeMillis();
        topUp.category = category;
        topUp.operation = operation;
        topUp.amount = amount;
        topUp.currency = wallet.balance.get(0).currency;
        topUp.balance = wallet.balance.get(0).amount += operation == CardType.CREDIT ? amount : -amount;
        topUp.generation = ++wallet.generationNumber;
        transactions.get(wallet.walletId).add(topUp);
        push(wallet);
        UpdateWalletTransactions update = new UpdateWalletTransactions(); // the wallet's news: its new transaction
        update.walletId = wallet.walletId;
        update.transactions = new ArrayList<>(List.of(topUp));
        push(update);
        return topUp;
    }

    UpdateOrderPassengerMessage order(EntityId id) {
        return orders.stream().filter(order -> order.order.orderId.equals(id)).findFirst().orElse(null);
    }

    /** A place at the point, titled by what was typed or by its coordinates; its place id is the two. */
    static Address2 address(Point2 point, String title) {
        Address2 address = new Address2();
        address.point = point;
        address.title = address.formattedAddress = title != null ? title : String.format("%.5f, %.5f", point.latitude, point.longitude);
        address.placeId = point.latitude + "," + point.longitude + "," + address.title;
        return address;
    }

    /** The order's next status after a few seconds, with the driver and its position once one is assigned, until it is over. */
    void advance(UpdateOrderPassengerMessage order) {
        int next = List.of(TRIP).indexOf(order.order.orderStatus) + 1;
        if (next == 0 || next == TRIP.length) {
            return;
        }
        order.order.orderStatus = TRIP[next];
        order.driverSession = driver;
        if (TRIP[next] == OrderStatus.PAYMENT) {
            order.order.tripSummary = summary(order);
        }
        List<?> stops = order.order.orderDetails.waypoints;
        Location2 at = stops == null || stops.isEmpty() ? null // the driver at the pickup, at the destination once transferring
                : ((Waypoint) stops.get(next < List.of(TRIP).indexOf(OrderStatus.TRANSFERRING) ? 0 : stops.size() - 1)).location;
        if (at != null) {
            driver.location = new Location2();
            driver.location.latitude = at.latitude;
            driver.location.longitude = at.longitude;
            driver.location.time = System.currentTimeMillis();
        }
        try {
            push(order);
            if (TRIP[next] == OrderStatus.FINISHED_PAID && payer(order.order.tripSummary.finalCost) != null && order.order.orderDetails.paymentMethodTypes != null
                    && order.order.orderDetails.paymentMethodTypes.contains(PaymentMethod.WALLET)) { // wallet: its total taken from the wallet
                transaction(payer(order.order.tripSummary.finalCost), TransactionType.ORDER_PAYMENT_WALLET, CardType.DEBIT, order.order.tripSummary.finalCost.amount);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (TRIP[next] == OrderStatus.PAYMENT && byCard(order)) {
            return; // the passenger pays the total in the app (paid)
        }
        channel.eventLoop().schedule(() -> advance(order), 5, TimeUnit.SECONDS);
    }

    /** The great-circle distance between two points, in metres. */
    static long metres(Location2 from, Location2 to) {
        double dLat = Math.toRadians(to.latitude - from.latitude);
        double dLon = Math.toRadians(to.longitude - from.longitude);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(from.latitude)) * Math.cos(Math.toRadians(to.latitude)) * Math.pow(Math.sin(dLon / 2), 2);
        return Math.round(2 * 6_371_000 * Math.asin(Math.sqrt(a)));
    }

    // signin: the identity the last code went to, the passenger's account as the session keeps it (its properties below)
    String identity;
    /** signin: the ways the stand-in sends a phone its code (by SMS), and how long after a code the app waits to ask for another. */
    static final List<VerificationType> VERIFICATION_TYPES = List.of(VerificationType.SERVER_SMS);
    static final long RETRY_AFTER = 60_000L;
    final AccountInfo account = new AccountInfo();

    /** Pushes the account as it now stands (the app's session reads it as message 173). */
    void pushAccount() throws IOException {
        UpdateAccountMessage update = new UpdateAccountMessage();
        update.account = account;
        push(update);
    }

    /** The key the stand-in signs the add-on page's queries with (HMAC-SHA256), its own. */
    final byte[] addonKey = new byte[32];
    {
        random.nextBytes(addonKey);
    }

    /** The query's signature by the stand-in's key. */
    byte[] signed(String query) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(addonKey, "HmacSHA256"));
            return mac.doFinal(query.getBytes(UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // follow the trip
    /** The company's emergency number, on each of its orders. */
    static final String EMERGENCY_PHONE = "911";
    /** The passenger's settings (the emergency contact), as the app last sent them. */
    PassengerProperties properties = new PassengerProperties();

    /** The trip summed up at its end: its route's distance and the fare estimated for it, the total to pay. */
    static TripSummary summary(UpdateOrderPassengerMessage order) {
        TripSummary summary = new TripSummary();
        summary.distance = route(order.order.orderDetails.waypoints).distance;
        summary.time = order.order.orderLog.createdAt > 0 ? System.currentTimeMillis() - order.order.orderLog.createdAt : 0L;
        summary.tripCost = summary.totalCost = summary.finalCost = summary.grandTotal = order.order.estimation.cost;
        if (order.order.orderDetails.tips > 0 && summary.tripCost != null) { // the passenger's tip, its share of the fare (0.1 for 10%), on top of it
            summary.tips = new Money();
            summary.tips.currency = summary.tripCost.currency;
            summary.tips.amount = Math.round(summary.tripCost.amount * order.order.orderDetails.tips);
            summary.finalCost = summary.grandTotal = new Money();
            summary.finalCost.currency = summary.tripCost.currency;
            summary.finalCost.amount = summary.tripCost.amount + summary.tips.amount;
        }
        return summary;
    }

    // wallet: the brand's merchant, its payment gateways and its top-up ways

    /** The brand's merchant (the one company): its wallet tops up by card, coupon and each other way of WAYS, each way at its gateway, in dollars. */
    UpdateBrandMerchantRequest merchant() {
        app.payment2.CurrencyPaymentGatewaysEntry dollars = new app.payment2.CurrencyPaymentGatewaysEntry();
        dollars.currency = app.payment2.Currency2.USD;
        dollars.paymentGateways = new ArrayList<>();
        for (PaymentChannel way : WAYS) {
            app.payment2.ApiPaymentGateway gateway = new app.payment2.ApiPaymentGateway();
            gateway.paymentGatewayId = gateway(way);
            gateway.paymentType = way;
            gateway.name = COMPANY;
            dollars.paymentGateways.add(gateway);
        }
        UpdateBrandMerchantRequest merchant = new UpdateBrandMerchantRequest();
        merchant.merchantId = companyId;
        merchant.merchantName = COMPANY;
        merchant.availableTopUpMethods = new ArrayList<>(List.of(app.payment2.PaymentMethod.BY_CARD, app.payment2.PaymentMethod.BY_COUPON));
        for (PaymentChannel way : WAYS) { // wallet: and each other way it takes, at its gateway
            if (way != PaymentChannel.BY_CARD) {
                merchant.availableTopUpMethods.add(app.payment2.PaymentMethod.valueOf(way.name()));
            }
        }
        merchant.currencyPaymentGatewaysEntries = new ArrayList<>(List.of(dollars));
        return merchant;
    }

    /** The ways the merchant takes payments by, each at a gateway of its own (cards at the stand-in's card gateway). */
    static final PaymentChannel[] WAYS = {PaymentChannel.BY_CARD, PaymentChannel.BY_PIX, PaymentChannel.BY_GOPAY, PaymentChannel.BY_MTN,
            PaymentChannel.BY_MPESA, PaymentChannel.BY_ZAIN_CASH, PaymentChannel.BY_FAWRY, PaymentChannel.BY_DANA_E_WALLET};
    final EntityId[] gatewayIds = {gatewayId, newId(), newId(), newId(), newId(), newId(), newId(), newId()};

    /** wallet: the Zain Cash top-ups by their payment page's id. */
    final java.util.Map<String, PaymentOrder> zainCash = new java.util.concurrent.ConcurrentHashMap<>();

    /** wallet: an MTN, M-Pesa or Fawry account's payer, from the details its form sent. */
    static app.proto3.Message2 payer(PaymentChannel way, List<PaymentAccountDataTuple> sent) {
        java.util.Map<PaymentAccountDataType, String> data = new java.util.EnumMap<>(PaymentAccountDataType.class);
        sent.forEach(tuple -> data.put(tuple.dataType, tuple.value));
        if (way == PaymentChannel.BY_FAWRY) {
            app.payment3.FawryAccountResponseData fawry = new app.payment3.FawryAccountResponseData();
            fawry.customerEmail = data.get(PaymentAccountDataType.EMAIL);
            fawry.customerMobile = data.get(PaymentAccountDataType.PHONE_NUMBER);
            return fawry;
        }
        app.payment3.MtnAccountResponseData mtn = new app.payment3.MtnAccountResponseData();
        app.payment3.MpesaAccountResponse mpesa = new app.payment3.MpesaAccountResponse();
        mtn.firstName = mpesa.firstName = data.get(PaymentAccountDataType.FIRST_NAME);
        mtn.lastName = mpesa.lastName = data.get(PaymentAccountDataType.LAST_NAME);
        mtn.email = mpesa.email = data.get(PaymentAccountDataType.EMAIL);
        mtn.phoneNumber = mpesa.phoneNumber = data.get(PaymentAccountDataType.PHONE_NUMBER);
        return way == PaymentChannel.BY_MTN ? mtn : mpesa;
    }

    EntityId gateway(PaymentChannel way) {
        return gatewayIds[List.of(WAYS).indexOf(way)];
    }

    /**
     * A top-up by a way whose payer pays outside the app: authorized, with what the app shows the payer (Pix's code,
     * how to approve it on MTN's or M-Pesa's phone, Fawry's reference, GoPay's, DANA's or Zain Cash's link); the payer pays five seconds later, and the paid order is pushed, the wallet topped up.
     */
    WalletTopUpResponse pending(WalletTopUpRequest r, PaymentChannel way) throws IOException {
        WalletTopUpResponse answer = new WalletTopUpResponse();
        PaymentOrder order = answer.paymentOrder = new PaymentOrder();
        order.paymentOrderId = newId();
        order.referenceId = r.walletId;
        order.paymentOrderStatus = PaymentOrderStatus.AUTHORIZED;
        order.authorProfileId = order.payerProfileId = profile;
        order.paymentMethodType = PaymentMethodType.THIRD_PARTY;
        order.paymentAccountId = r.paymentAccountId;
        order.money = r.money;
        order.requestedAt = System.currentTimeMillis();
        if (way == PaymentChannel.BY_PIX) {
            PixPaymentResponseData pix = new PixPaymentResponseData();
            pix.qrCodeData = "00020126PIX" + order.paymentOrderId.low;
            order.responseData = app.proto3.MessageBytes.serialize(pix);
        } else if (way == PaymentChannel.BY_MTN || way == PaymentChannel.BY_MPESA) { // wallet: how to approve it on the account's phone
            app.payment3.MtnPaymentResponseData mtn = new app.payment3.MtnPaymentResponseData();
            app.payment3.MpesaPaymentResponseData mpesa = new app.payment3.MpesaPaymentResponseData();
            String phone = cards.stream().filter(card -> card.paymentAccountId.equals(r.paymentAccountId)).findFirst()
                    .map(card -> app.proto3.MessageBytes.parse(card.responseData, app.payment3.PaymentAccountResponseData.class, new app.payment3.MessageRegistry()))
                    .map(payer -> payer instanceof app.payment3.MtnAccountResponseData m ? m.phoneNumber : ((app.payment3.MpesaAccountResponse) payer).phoneNumber).orElse("");
            mtn.paymentInstruction = mpesa.paymentInstruction = String.format("Approve the payment of %d.%02d %s on your phone %s", r.money.amount / 100, r.money.amount % 100, r.money.currency, phone);
            order.responseData = app.proto3.MessageBytes.serialize(way == PaymentChannel.BY_MTN ? mtn : mpesa);
        } else if (way == PaymentChannel.BY_FAWRY) { // wallet: the reference the payer pays at a Fawry outlet by
            app.payment3.FawryPaymentResponseData reference = new app.payment3.FawryPaymentResponseData();
            reference.referenceNumber = Long.toString(order.paymentOrderId.low);
            order.responseData = app.proto3.MessageBytes.serialize(reference);
        } else if (way == PaymentChannel.BY_ZAIN_CASH) { // wallet: the page the payer pays on, at the stand-in's own address
            app.payment3.ZainCashPaymentResponse link = new app.payment3.ZainCashPaymentResponse();
            InetSocketAddress at = (InetSocketAddress) channel.localAddress();
            link.paymentLink = "http://" + at.getHostString() + ":" + at.getPort() + "/zaincash/" + order.paymentOrderId.low;
            zainCash.put(Long.toString(order.paymentOrderId.low), order);
            order.responseData = app.proto3.MessageBytes.serialize(link);
        } else {
            // wallet: GoPay's (and DANA's) link names the return link the app sent, where the wallet app sends the payer back once paid
            String back = way == PaymentChannel.BY_GOPAY ? app.proto3.MessageBytes.parse(r.requestData, app.payment3.GoPayPaymentRequest.class, new app.payment3.MessageRegistry()).returnLink
                    : app.proto3.MessageBytes.parse(r.requestData, app.payment3.DanaWalletPaymentRequest.class, new app.payment3.MessageRegistry()).returnLink;
            String link = (way == PaymentChannel.BY_GOPAY ? "gojek://pay/" : "https://link.dana.example/pay/") + order.paymentOrderId.low
                    + (back != null ? "?callback_url=" + java.net.URLEncoder.encode(back, java.nio.charset.StandardCharsets.UTF_8) : "");
            app.payment3.DanaWalletPaymentResponse dana = new app.payment3.DanaWalletPaymentResponse();
            GoPayPaymentResponse goPay = new GoPayPaymentResponse();
            goPay.paymentLink = dana.paymentLink = link;
            java.io.ByteArrayOutputStream data = new java.io.ByteArrayOutputStream();
            (way == PaymentChannel.BY_GOPAY ? goPay : dana).writeFields(new MessageWriter(data), false, null);
            order.responseData = data.toByteArray();
        }
        channel.eventLoop().schedule(() -> {
            try {
                order.completedAt = topUp(wallet(r.walletId), r.money.amount).timestamp;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            order.paymentOrderStatus = PaymentOrderStatus.PAID;
            app.payment2.ApiUpdateTopUpPaymentOrderMessage paid = new app.payment2.ApiUpdateTopUpPaymentOrderMessage();
            paid.paymentOrder = order;
            pushed(paid);
        }, 5, TimeUnit.SECONDS);
        return answer;
    }

    // profile: what a code may be sent to

    /** A phone number (in international form) that is no valid number, or an e-mail that is no address: why no code goes to it; else null. */
    static AccountVerificationStatus refused(String identity) {
        if (!identity.startsWith("+")) {
            return identity.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") ? null : AccountVerificationStatus.INVALID_EMAIL;
        }
        try {
            PhoneNumberUtil numbers = PhoneNumberUtil.getInstance();
            return numbers.isValidNumber(numbers.parse(identity, null)) ? null : AccountVerificationStatus.INVALID_PHONE;
        } catch (NumberParseException e) {
            return AccountVerificationStatus.INVALID_PHONE;
        }
    }

    // profile: the service's contacts and the passenger's referral
    static final String CONTACT_EMAIL = "help@stand-in.example", CONTACT_PHONE = "+12025550100", APP_LINK = "https://stand-in.example/app";
    /** The referral the passenger's profile was issued (its code shared to invite others); null before the first login. */
    ClientReferral referral;

    /** After a login, what the server sends the signed-in passenger: the referral (issued once) and the brand's app feedback topics. */
    void pushProfile(LoginRequest login) {
        if (referral == null) {
            referral = new ClientReferral();
            referral.referralId = newId();
            referral.referralCode = Long.toString(Math.abs(random.nextLong()) % 2176782336L, 36).toUpperCase();
            referral.createdAt = System.currentTimeMillis();
            referral.invitesLimited = false;
            referral.invitesCounter = 0;
            referral.status = CouponStatus2.ACTIVE;
            referral.serviceSpace = ApiEnvironment.PRODUCTION;
            referral.companyName = COMPANY;
            referral.companyLocation = login.userLocation != null ? new Point2(login.userLocation.latitude, login.userLocation.longitude) : new Point2(0d, 0d);
            System.out.println("Stand-in backend: referral code " + referral.referralCode + " issued for " + phone);
        }
        pushed(referral);
        AppFeedbackConfigMessage feedback = new AppFeedbackConfigMessage(); // the brand's app feedback topics
        feedback.enabled = true;
        feedback.topics = new ArrayList<>(List.of(FeedbackCategory.values()));
        pushed(feedback);
    }

    /** The documents the service asks the passenger for (an identity card's image, which no tariff requires), as last sent. */
    final ArrayList<ProfileDocument> documents = new ArrayList<>(List.of(document("identity_card", "Identity card")));

    static ProfileDocument document(String code, String name) {
        ProfileDocument document = new ProfileDocument();
        document.code = code;
        document.name = name;
        document.type = ContentType.IMAGE;
        document.optional = false;
        return document;
    }

    // follow the trip: the total paid in the app

    /** The order was placed to be paid by card: its total waits for the passenger's payment, not the driver's cash. */
    static boolean byCard(UpdateOrderPassengerMessage order) {
        List<?> ways = order.order.orderDetails.paymentMethodTypes;
        return ways != null && ways.contains(PaymentMethod.CREDIT_CARD);
    }

    // order: fares by the order's own route, the ETA by the driver's way, the coupon's discount
    /** A marker answer: the request is answered later (its answer sent by itself). */
    static final Message2 LATER = new Pong();
    /** The id of the request being answered, and the order's preparation that waits for the order's route. */
    long answering;
    Runnable preparing;
    /** The coupon the promo code gave the passenger (a share off the next trips); null before. */
    ClientCoupon coupon;

    /** The order prepared for the route the app told last, and its fare by each tariff. */
    PrepareOrderCustomerResponse prepared(PrepareOrderCustomerRequest r) {
        PrepareOrderCustomerResponse answer = new PrepareOrderCustomerResponse();
        answer.orderId = r.orderId != null ? r.orderId : newId();
        answer.confirmationId = newId();
        // The order's route as its ETA request gave it, and its fare by each tariff.
        RouteMessage route = route(details != null ? details.waypoints : List.of());
        answer.orderPreparationData = new OrderPreparationData();
        answer.orderPreparationData.estimationRoutes = new ArrayList<>(List.of(route));
        answer.orderPreparationData.allTariffsTripEstimations = new ArrayList<>();
        for (Tariff priced : List.of(tariff, comfort)) {
            TripEstimation estimate = new TripEstimation();
            estimate.tariffId = priced.tariffId;
            estimate.routeIndex = 0;
            estimate.costType = FareEstimateType.ESTIMATED;
            estimate.priceMultiplier = 1.0; // no surge
            estimate.tags = new ArrayList<>(priced.paymentMethodTypes); // payable by the tariff's ways
            estimate.cost = fare(priced, route);
            if (coupon != null && coupon.usagesCounter < coupon.usagesLimit) { // the passenger's coupon: its share off
                estimate.discountCost = new Money(Math.round(estimate.cost.amount * (1 - coupon.discountBonus) / 100) * 100, Currency2.USD);
                estimate.discountCouponId = coupon.couponId;
            }
            answer.orderPreparationData.allTariffsTripEstimations.add(estimate);
        }
        return answer;
    }

    /** Answers the order's preparation waiting for its route, if one waits. */
    void prepare() {
        Runnable waiting = preparing;
        preparing = null;
        if (waiting != null) {
            waiting.run();
        }
    }

    void respond(long id, Message2 answer) {
        ResponseEnvelope response = new ResponseEnvelope();
        response.responseId = id;
        response.message = answer;
        try {
            send(response);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The tariff's fare for the route: its flag-down and its price per kilometre, at least its minimum, in whole dollars. */
    static Money fare(Tariff priced, RouteMessage route) {
        long fare = Math.max(priced.minimumAmount, priced.flagDownAmount + priced.perKilometerAmount * route.distance / 1000);
        return new Money(Math.round(fare / 100.0) * 100, Currency2.USD);
    }

    static Location2 located(double latitude, double longitude) {
        Location2 location = new Location2();
        location.latitude = latitude;
        location.longitude = longitude;
        location.time = System.currentTimeMillis();
        return location;
    }

    /** The payment on the order's log; a trip waiting for it is over, paid, after its answer. */
    void paid(UpdateOrderPassengerMessage order, Payment payment) {
        if (order.order.orderLog.payments == null) {
            order.order.orderLog.payments = new ArrayList<>();
        }
        order.order.orderLog.payments.add(payment);
        if (order.order.orderStatus == OrderStatus.PAYMENT) {
            channel.eventLoop().schedule(() -> advance(order), 1, TimeUnit.SECONDS);
        }
    }
}
