package app.trips;

import app.analytics.params.OrderParams;
import app.analytics.params.ParamDefaults;
import app.authentication.ConnectionSession;
import app.cache.SessionCache;
import app.checkout.CancelInfo;
import app.config.LogConfig;
import app.proto3.Message2;
import app.proto3.MessageBytes;
import app.error.ErrorMessage;
import app.events.LocationUpdate;
import sources.SourceEvent;
import app.history.SessionHistory;
import app.instrument.CrashReportDispatcher;
import app.location2.TaskAction;
import app.messages.BaseReferral;
import app.messages.CancelReason;
import app.messages.ClientEtaMessage;
import app.messages.ClientReferral;
import app.messages.DriverSession;
import app.messages.OrderEvent;
import app.messages.OrderLog;
import app.messages.OrderStatus;
import app.messages.PassengerProfileExtra;
import app.messages.PassengerProperties;
import app.messages.PassengerRecentPlaces;
import app.messages.UpdateOrderPassengerMessage;
import app.messages.UpdateOrderStatusMessage;
import app.messages.UpdateOrderStatusRequest;
import app.messages.UpdatePaymentMessage;
import app.messages.UpdateWallet;
import app.messages.UpdateWalletTransactions;
import app.messages.CancellationInfoRequest;
import app.messages.ClientEtaRequest;
import app.messages.FixedPriceFaresRequest;
import app.messages.RemoveRecentOrderRequest;
import app.messages.EstimationTripRouteRequest;
import app.messages.FinishPointRadarMessage;
import app.messages.JoinReferralRequest;
import app.messages.RecentOrdersRequest;
import app.messages.SendOrderChatMessageRequest;
import app.messages.StartPointRadarMessage;
import app.messages.WalletCouponTopUpRequest;
import app.messages.WalletCreateRequest;
import app.messages.WalletTripAvailabilityRequest;
import app.messaging.EnvelopeTracker;
import app.messaging.queue.EnvelopeSendItem;
import app.messaging.queue.MessageSender;
import app.messaging.queue.NoOpSendItem;
import app.observers.ResetStateAction;
import app.orders.OrderUpdateSource;
import app.payment2.ApiUpdateTopUpPaymentOrderMessage;
import app.payment2.DisposeObjectRequest;
import app.payment2.UpdateBrandMerchantRequest;
import app.payment2.WidgetRegistry;
import common.CacheEntry;
import app.payment2.WalletTopUpRequest;
import app.payment3.ClientAddAppFeedbackRequest;
import app.messages.CancelPaymentRequest;
import app.payment3.GenerateFollowLinkRequest;
import app.payment2.ApiAddPaymentAccountRequest;
import app.messages.VehicleLogoRequest;
import app.payment3.TimeZoneRequest;
import app.payment3.WalletTransactionsRequest;
import app.payment3.AccountInfo;
import app.payment3.Address2;
import app.payment3.AuthenticationPasswordRequest;
import app.payment3.BrandContact;
import app.payment3.DeliveryChannel;
import app.payment3.EntityId;
import app.payment3.LocationNotification;
import app.payment3.Location2;
import app.payment3.ProfileRestriction;
import app.payment3.Money;
import app.payment3.PartyLocationNotification;
import app.payment3.Payment;
import app.payment3.ProfileDocument;
import app.payment3.ProfileProperties;
import app.payment3.UpdateAccountRequest;
import app.payment3.DeleteProfileRequest;
import app.payment3.RemoteDisconnect;
import app.payment3.ServerError;
import app.payment3.UpdateAccountMessage;
import app.payment3.UpdateProfileMessage;
import app.payment3.User;
import app.reset.SharedInstance;
import app.ride.RideSession;
import app.route3.TreeListener;
import app.route3.TreeProvider;
import app.session2.CompletableSupplier;
import settings.SettingsTransformV3;
import app.state.DriverSessionState;
import app.state.SessionState;
import app.injection.AppComponent;
import app.text.TextFormatter;
import location.TrackerState;
import app.trip.TripStatusSets;
import app.core3.CacheConfig;
import app.core3.TextFieldPrinter;
import app.util4.CollectionUtils;
import app.util4.ClockOffset;
import app.util4.KeyValueEntry;
import app.util4.MoneyUtils;
import app.logging.Logger;
import app.helper.AppServices;
import app.dispatch6.EventDispatcher;
import app.provider.AnalyticsClient;
import app.core2.ComponentFactory;
import app.time.TimeSyncer;
import itemlist.ListSnapshot;
import storage.KeyValueStore;
import util.handler.Clock;
import app.events2.CallbackHolder;
import analytics2.Analytics;
import version.LogLevel;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty;
import io.reactivex.rxjava3.internal.operators.completable.CompletableErrorSupplier;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.SingleSubject;

import java.util.Optional;

import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;

/**
 * Routes inbound messages into three MessageContainers: orders, drivers and referrals. It
 * republishes the results on Rx subjects and resets all of this state when the queue is reset.
 */
public final class Session extends MessageSender implements TreeListener, OrderUpdateSource, remote.RemotePlacesRepository.PlacesService {

	public EntityId companyId;
	public EntityId profileId;
	public KeyValueStore localStorage;
	public ClockOffset storage;
	public BrandContact accountInfo;
	public connection.ConnectionState connectionState = new connection.ConnectionState();
	public AnalyticsClient authState;
	public AccountInfo account;
	public Clock clock;
	public AppServices eventScheduler;
	public EntityId activeOrderId;
	public CallbackHolder userSettings;
	public String localKey;
	public AppComponent errorReporter;
	public AppComponent pushReporter;
	/** The session's graph (the one in pushReporter) under the names the screens read it by. */
	public AppComponent appComponent;
	public AppComponent component;
	// Set by the location processor as it wires the session.
	public AppComponent bindingComponent;
	public ComponentFactory configStore;
	public TimeSyncer eventBus;
	public AnalyticsClient analyticsClient;
	public EventDispatcher eventDispatcher;
	public ConnectionSession textListener;
	public SessionCache sessionCache;
	public EntityId sessionId;
	public TreeProvider sessionListener;
	public SessionHistory sessionHistory;
	public Location2 location;
	public Message2 sessionInfo;
	public String sessionKey;
	public Message2 pendingMsg;
	public User userInfo;
	public ProfileProperties profileProperties;
	/** The session's strings graph (a FeatureComponent), set by the location processor as it wires the session. */
	public app.strings.FeatureComponent sessionState;
	/** The same feature graph, under the name the saved cards screen reads its card store and flow runner by. */
	public app.strings.FeatureComponent savedCards;
	/** The SessionStateAdapter, set by the location processor once the connection state is known. */
	public Object stateAdapter;
	/** The LocationHandler whose event dispatcher this session is attached to. */
	public Object locationHandler;
	/**
	 * The push token last sent to the server; it is sent again when the server side of the
	 * session starts anew.
	 */
	public String pushToken;

	public final SingleSubject<String> readySubject = SingleSubject.create();
	public final PublishSubject<Boolean> stateSubject = PublishSubject.create();

	public final BehaviorSubject<SharedInstance> sessionReadySubject = BehaviorSubject.create();
	public final PublishSubject<SharedInstance> resetSubject = PublishSubject.create();
	public final BehaviorSubject<Location2> locationSubject = BehaviorSubject.create();
	public final BehaviorSubject<Boolean> loggedInSubject = BehaviorSubject.createDefault(false);
	public final BehaviorSubject<Message2> forkSubject = BehaviorSubject.create();
	public final BehaviorSubject<Optional<ProfileRestriction>> accountSubject = BehaviorSubject.create();
	public final BehaviorSubject<Optional<EntityId>> balanceSubject = BehaviorSubject.create();
	public final BehaviorSubject<List> statusSubject = BehaviorSubject.create();
	public final PublishSubject<Message2> replySubject = PublishSubject.create();
	public final HashSet<Runnable> readyRunnables = new HashSet<>();
	/** The recent places stored for this session, read once from local storage by the places coordinator. */
	public final CacheEntry placesCache = new CacheEntry(this);
	public int retryCount = 1;
	public long timeoutMillis = 300L;
	public final RideSession messageFilter;
	public final TrackerState timeTracker;
	public final HashMap pendingRequests;
	/** pendingRequests under the name the location processor checks it by. */
	public final HashMap pendingState;
	public final PublishSubject<String> serverTextSubject;
	public final PublishSubject orderUpdateSubject;
	public final PublishSubject dataSubject;
	public final BehaviorSubject accountUpdates;
	public final CompositeDisposable disposables;
	public final TextFieldPrinter heartbeat;
	public final SettingsTransformV3 messageQueue;
	public final PublishSubject orderSubject;
	public final PublishSubject tradeSubject;
	public final PublishSubject ackSubject;
	public final PublishSubject notificationSubject;
	public final PublishSubject orderStatusSubject;
	public final PublishSubject eventSubject;
	public final PublishSubject mainSubject;
	public final PublishSubject secondarySubject;
	public final PublishSubject rejectedSubject;
	public final PublishSubject activeSubject;
	public final PublishSubject idleSubject;
	/** activeSubject: orders whose state changed, under the names the order screens read it by. */
	public final PublishSubject orderChanged;
	public final PublishSubject updatedOrders;
	public final PublishSubject orderUpdates;
	/** Orders whose status the server changed by a status event (UpdateOrderStatusMessage), after activeSubject has them. */
	public final PublishSubject tripEvents = PublishSubject.create();
	/** idleSubject: orders left without a status (disposed), under the names the order screens read it by. */
	public final PublishSubject orderRemoved;
	public final PublishSubject removedOrders;
	/** activeSubject: orders whose state changed, under the name the item observer (ItemObserver) reads it by. */
	public final PublishSubject orders;
	/** orderSubject: the wallet updates (UpdateWallet), under the name the wallet binders read it by. */
	public final PublishSubject walletUpdates;
	/** notificationSubject: merchant updates (UpdateBrandMerchantRequest), under the name the merchant store reads it by. */
	public final PublishSubject merchantRequestEvents;
	/** ackSubject: ids of disposed merchants, under the name the merchant store reads it by. */
	public final PublishSubject entityIdEvents;
	/** orderStatusSubject: each order with its updated payment, under the name the payment screens read it by. */
	public final PublishSubject paymentEvents;
	/** replySubject: profile documents the server sends, under the name the outbox reads it by. */
	public final PublishSubject documentUpdates;
	/** The send queue (sendQueue) under the name the order flow reads it by. */
	public final EnvelopeTracker tracker;
	public final ServiceConfig handlers;
	public final MessageContainer orderContainer;
	public final MessageContainer generalContainer;
	public final MessageContainer pendingContainer;
	/** Each party's new location as a SourceEvent (party id, location), for the map's source markers. */
	public final PublishSubject sourceEvents = PublishSubject.create();

	public Session(Scheduler scheduler) {
		super(scheduler, 1);
		messageFilter = new RideSession();
		walletComponent = new WalletComponent(this);
		TrackerState tracker = new TrackerState();
		tracker.logger = Logger.forClass(TrackerState.class);
		tracker.sender = this;
		timeTracker = tracker;
		pendingRequests = new HashMap<>();
		pendingState = pendingRequests;
		serverTextSubject = PublishSubject.create();
		orderUpdateSubject = PublishSubject.create();
		dataSubject = PublishSubject.create();
		accountUpdates = BehaviorSubject.create();
		disposables = new CompositeDisposable();
		heartbeat = new TextFieldPrinter(this, 8);
		SettingsTransformV3 queue = new SettingsTransformV3(1);
		new HashMap<>();
		new CacheConfig(10);
		messageQueue = queue;
		orderSubject = PublishSubject.create();
		tradeSubject = PublishSubject.create();
		ackSubject = PublishSubject.create();
		notificationSubject = PublishSubject.create();
		orderStatusSubject = PublishSubject.create();
		eventSubject = PublishSubject.create();
		mainSubject = PublishSubject.create();
		secondarySubject = PublishSubject.create();
		rejectedSubject = PublishSubject.create();
		activeSubject = PublishSubject.create();
		idleSubject = PublishSubject.create();
		orderChanged = updatedOrders = orderUpdates = activeSubject;
		orderRemoved = removedOrders = idleSubject;
		orders = activeSubject;
		walletUpdates = orderSubject;
		merchantRequestEvents = notificationSubject;
		entityIdEvents = ackSubject;
		paymentEvents = orderStatusSubject;
		documentUpdates = replySubject;
		this.tracker = sendQueue;
		handlers = new ServiceConfig(this);
		// Type 1 holds orders, the default type 0 holds drivers, and type 2 holds referrals. Order
		// updates call generalContainer.setMessage, so that field must point to the type-0
		// container.
		orderContainer = new MessageContainer(this, 1);
		generalContainer = new MessageContainer(this);
		pendingContainer = new MessageContainer(this, 2);
	}

	public final Maybe cancelConfirmSignUp(String login, DeliveryChannel channel, String captcha) {

		AuthenticationPasswordRequest request = new AuthenticationPasswordRequest(login);
		request.deliveryChannel = channel;
		request.reCaptchaToken = captcha;
		return sendWithResult(request)
			.onErrorComplete(new CrashReportDispatcher(18));
	}

	public final Single cancelOrder(EntityId orderId, CancelInfo cancel, Address2 address) {

		SessionState message;
		OrderStatus status = (OrderStatus) cancel.status;
		// Analytics is recorded only for cancelled statuses and only when the order is known. The
		// request is sent in every case.
		if (TripStatusSets.cancelledStates.contains(status)) {
			message = orderContainer.wrappers.get(orderId);

			Order order;
			int paramDefault = ParamDefaults.DEFAULT_KIND;
			if ((order = (Order) message) != null) {
				boolean mark = order.isPreOrder();
				Money total = order.getAmount();
				Double value =
					MoneyUtils.amountAsDouble(total);

				Analytics.trackEvent("Order cancel requested", new OrderParams(mark, order, cancel, value, total));
			}
		}

		UpdateOrderStatusRequest rq = new UpdateOrderStatusRequest();
		rq.orderId = orderId;
		rq.orderStatus = (OrderStatus) cancel.status;
		rq.driverAddress = address;
		rq.reason = (CancelReason) cancel.reason;
		rq.comment = (String) cancel.owner;
		rq.cancellationFeeConfirmed = cancel.initialized;
		return sendForResult(rq);
	}

	@Override
	public final void onVertexAdded(Location2 location) {
		this.location = location;
		if (location != null) {
			locationSubject.onNext(location);
		}
		TrackerState tracker = timeTracker;
		if (location != null) {
			// A new location is forwarded only if it is newer than tracker.rawLocationDeadline,
			// or if that is 0. Sending happens only while connected; otherwise the location is just
			// kept as the last one.
			if (tracker.rawLocationDeadline == 0L || location.time > tracker.rawLocationDeadline) {
				tracker.lastLocation = location;
				((Logger) tracker.logger).write(LogLevel.TRACE, null, "Post location");
				LocationNotification notification = new LocationNotification(location);
				MessageSender sender = (Session) tracker.sender;
				if (sender.isConnected()) {
					sender.enqueue(new NoOpSendItem(notification));
				}
			}
		}
	}

	@Override
	public final void onPathChanged(List forks) {
		// path changes need no handling here
	}

	@Override
	public final void onForkChanged(boolean active, AbstractList forks) {
		logger.write(LogLevel.TRACE, null, "onPreFilteredStateChanged({});", new Object[]{active});
	}

	@Override
	public final void onPathUpdated(AbstractList forks) {
		logger.write(LogLevel.TRACE, null, "onMainForkChanged()");
	}

	@Override
	public final Completable buildConnection() {

		TaskAction timeTp = new TaskAction(timeTracker, 5);
		return Completable.concatArray(new CompletableFromAction(timeTp),
			Completable.fromAction(new CompletableSupplier(this, 1)));
	}

	@Override
	public final Completable onConnectionError(Throwable throwable) {
		ResetStateAction emitter = new ResetStateAction(this, throwable);
		return Completable.fromAction(emitter);
	}

	/**
	 * Messages that affect containers are handled here and everything else goes to
	 * dispatchMessage. An unhandled message is logged and turns into an error Completable.
	 */
	@Override
	public final Completable doSend(Message2 message) {
		boolean hasMessage = true;
		int inst = message.getId();
		MessageContainer referrals = pendingContainer;
		MessageContainer storageInfo = orderContainer;
		switch (inst) {
			case 200:
				DisposeObjectRequest request = (DisposeObjectRequest) message;
				int ordinal = request.type.ordinal();
				// Dispose type ordinal 1 targets orders and 6 targets referrals. Ordinal 0 is
				// ignored and still counted as handled; any other ordinal is dispatched.
				if (ordinal == 1) {
					storageInfo.dispose(request.objectId);
				} else if (ordinal == 6) {
					referrals.dispose(request.objectId);
				} else if (ordinal != 0) {
					hasMessage = dispatchMessage(message);
				}
				break;
			case 269:
				BaseReferral ref = (ClientReferral) message;
				referrals.setMessage(ref.referralId, ref);
				break;
			case 289:
				// accepted without further processing
				break;
			case 304:
				UpdateOrderPassengerMessage updOrder = (UpdateOrderPassengerMessage) message;
				storageInfo.setMessage(updOrder.order.orderId, updOrder);
				break;
			case 250:
				UpdatePaymentMessage payment = (UpdatePaymentMessage) message;
				Payment pay = payment.payment;
				Order order = (Order) storageInfo.wrappers.get(payment.orderId);
				if (order != null) {
					OrderLog log = order.getDetails().orderLog;
					replacePayment:
					{
						// Replaces the payment that has the same paymentId in place, or appends it
						// and creates the list when needed. Either way, observers receive the
						// order with this payment.
						if (log.payments != null) {
							for (int i = 0; i < log.payments.size(); ++i) {
								Payment p = log.payments.get(i);
								if (p.paymentId.equals(pay.paymentId)) {
									log.payments.set(i, pay);
									break replacePayment;
								}
							}
						}
						if (log.payments == null) {
							log.payments = new ArrayList<>();
						}
						log.payments.add(pay);
					}
					orderContainer.session
						.orderStatusSubject
						.onNext(new KeyValueEntry(order, pay));
				}
				break;
			case 307:
				sessionInfo = (PassengerProfileExtra) message;
				applySessionConfig();
				break;
			case 308:
				profileProperties = (PassengerProperties) message;
				applySessionConfig();
				break;
			case 602:
				UpdateOrderStatusMessage update = (UpdateOrderStatusMessage) message;
				EntityId orderId = update.orderId;
				OrderStatus status = update.orderStatus;
				OrderEvent event = update.event;
				order = (Order) storageInfo.wrappers.get(orderId);
				if (order != null) {
					OrderStatus previous = order.getStatus();
					((UpdateOrderPassengerMessage) order.message).order.orderStatus = status;
					if (event != null) {
						OrderLog ordersList = order.getDetails().orderLog;
						if (ordersList.events == null) {
							ordersList.events = new ArrayList<>();
						}
						ordersList.events.add(event);
						OrderStatus eventStatus = event.status;
						// An event whose status is not live closes the order: closedAt is set from
						// the event and a change is emitted.
						if (!TripStatusSets.liveStates.contains(eventStatus)) {
							ordersList.closedAt = event.timestamp;
							SharedInstance change = SharedInstance.INSTANCE;
							order.changes.onNext(change);
						}
					}
					Session session = storageInfo.session;
					PublishSubject target;
					if (status == null) {
						target = session.idleSubject;
					} else {
						if (previous == null) {
							session.rejectedSubject.onNext(order);
						}
						target = session.activeSubject;
					}
					target.onNext(order);
					if (status != null) {
						session.tripEvents.onNext(order);
					}
				}
				break;
			default:
				hasMessage = dispatchMessage(message);
				break;
		}
		if (!hasMessage) {
			String errorMsg = "Unhandled message received: " + String.valueOf(message);

			logger.error(errorMsg);
		}
		Completable result;
		if (hasMessage) {
			result = CompletableEmpty.INSTANCE;
		} else {
			String errorText = "Unhandled message received: {}" + String.valueOf(message);
			Object[] args = new Object[0];
			int logLevel = LogConfig.level;
			result = new CompletableErrorSupplier(new ErrorMessage(errorText, args));
		}
		return result;
	}

	@Override
	public final void onQueueReset() {
		Boolean inst = false;
		loggedInSubject.onNext(inst);
		resetSubject.onNext(SharedInstance.INSTANCE);
		sessionId = null;
		sessionInfo = null;
		pendingRequests.clear();
		TextFieldPrinter holder = heartbeat;
		holder.running = false;
		holder.handle = null;
		disposables.clear();
		orderContainer.disposeAll();
		generalContainer.disposeAll();
		pendingContainer.disposeAll();
		localKey = null;
	}

	@Override
	public final void onDisconnected(boolean error) {
		Boolean reason = error;
		stateSubject.onNext(reason);
	}

	public boolean processMessage(Message2 payload) {
		boolean modal;
		modal = handleCoreMessage(payload);

		return modal;
	}

	public final boolean dispatchMessage(Message2 message) {
		PublishSubject ack;
		boolean hasMessage;
		int modal;
		modal = message.getId();
		hasMessage = true;

		switch (modal) {
			case 200:
				DisposeObjectRequest acknowledged = (DisposeObjectRequest) message;
				if (acknowledged.type.ordinal() == 9) {
					ackSubject.onNext(acknowledged.objectId);
					break;
				}
				hasMessage = handleCoreMessage(message);
				break;
			default:
				hasMessage = handleCoreMessage(message);
				break;
			case 961:
				UpdateWallet inst = (UpdateWallet) message;
				ack = orderSubject;
				ack.onNext(inst);
				break;
			case 963:
				UpdateWalletTransactions transactions = (UpdateWalletTransactions) message;
				ack = tradeSubject;
				ack.onNext(transactions);
				break;
			case 1185:
				UpdateBrandMerchantRequest merchant = (UpdateBrandMerchantRequest) message;
				ack = notificationSubject;
				ack.onNext(merchant);
				break;
		}
		return hasMessage;
	}

	public final boolean handleCoreMessage(Message2 message) {
		boolean hasMessage;
		// A registered handler runs first. Only when it returns false do the fixed cases below
		// apply.
		Function function = (Function) handlers.handlerMap.get(message.getId());
		hasMessage = false;
		if (function != null) {
			hasMessage = ((Boolean) function.apply(message)).booleanValue();
		}
		if (hasMessage) {
			return true;
		}

		int id = message.getId();
		if (id == 31) {
			PartyLocationNotification notification = (PartyLocationNotification) message;
			EntityId partyId = notification.partyId;
			Location2 location = notification.location;
			LocationUpdate locUpdate = new LocationUpdate(partyId, location);

			MessageContainer container = generalContainer;
			// The location is stored on a driver only if that driver is already known, but
			// eventSubject receives every update.
			DriverSessionState state = (DriverSessionState) container.wrappers.get(partyId);

			if (state != null) {
				DriverSession driverSession = (DriverSession) state.message;
				driverSession.location = location;
				container.session.orderUpdateSubject.onNext(locUpdate);
			}

			PublishSubject info = eventSubject;
			info.onNext(locUpdate);
			sourceEvents.onNext(new SourceEvent(partyId, location));
			return true;
		}
		if (id == 128) {
			String warning = ((ServerError) message).text;
			logger.debug("Server text is received: {}", new Object[]{warning});

			serverTextSubject.onNext(warning);
			return true;
		}
		if (id == 918) {
			ClientEtaMessage inst7 = (ClientEtaMessage) message;
			ListSnapshot list = new ListSnapshot(inst7);
			dataSubject.onNext(list);
			return true;
		}
		if (id == 1140) {
			ApiUpdateTopUpPaymentOrderMessage inst6 = (ApiUpdateTopUpPaymentOrderMessage) message;
			BehaviorSubject behaviorSubject = accountUpdates;
			behaviorSubject.onNext(inst6);
			return true;
		}

		hasMessage = true;
		id = message.getId();
		if (id == 129) {
			RemoteDisconnect inst3 = (RemoteDisconnect) message;
			disconnect(inst3.reset);
			// Local state is reset only for a reset disconnect, and only then is the listener
			// told.
			if (inst3.reset) {
				String debug = inst3.trace;
				resetQueue(4);
				ConnectionSession listener = textListener;
				if (listener != null) {
					listener.onRemoteDisconnect(debug);
				}
			}
		} else if (id == 135) {
			// The list is empty, so this readiness check never runs and ready always gets
			// published.
			Iterator containers = Collections.emptyList().iterator();

			while (containers.hasNext()) {
				MessageContainer container = (MessageContainer) containers.next();
				Iterator states = container.iterator();

				while (states.hasNext()) {
					SessionState state = (SessionState) states.next();
					if (state.message == null) {
						throw new RuntimeException(TextFormatter.format("\u0410fter SessionReadyMessage MessageWrapperContainer[", container.getClass().getSimpleName(), "] is not ready!"));
					}
				}
			}
			Boolean inst5 = true;
			loggedInSubject.onNext(inst5);
		} else if (id == 173) {
			account = ((UpdateAccountMessage) message).account;
			applySessionConfig();
		} else if (id == 144) {
			UpdateProfileMessage inst = (UpdateProfileMessage) message;
			userInfo = inst.user;
			applySessionConfig();
			accountSubject.onNext(Optional.ofNullable(inst.restriction));
		} else if (id == 145) {
			ProfileDocument inst1 = (ProfileDocument) message;
			replySubject.onNext(inst1);
		} else {
			hasMessage = false;
		}
		return hasMessage;
	}

	public final void applySessionConfig() {
		// sessionInfo may still be null here. This also runs after profile,
		// properties and account updates.
		TrackerState timer = timeTracker;
		if (sessionInfo instanceof PassengerProfileExtra) {
			long lastUpdate = ((PassengerProfileExtra) sessionInfo).debugLocationsUntil;
			timer.rawLocationDeadline = lastUpdate;
		}
		for (Runnable task : readyRunnables) {
			task.run();
		}
		SharedInstance item = SharedInstance.INSTANCE;
		sessionReadySubject.onNext(item);
		PassengerProfileExtra info = (PassengerProfileExtra) sessionInfo;
		boolean flag = info instanceof PassengerProfileExtra;
		int minLength;
		if (flag) {
			minLength = info.autocompleteRequestMinLength;
		} else {
			minLength = 0;
		}

		// Values from the server that are zero or negative keep the current retryCount and
		// timeoutMillis. The defaults are 1 and 300.
		if (minLength > 0) {
			retryCount = minLength;
		}

		long delay;
		if (flag) {
			delay = info.autocompleteRequestMinDelay;
		} else {
			delay = 0L;
		}

		if (delay > 0L) {
			timeoutMillis = delay;
		}
	}

	/**
	 * Resets the queue with this reason (the state the session moves to, 4 on a reset); every
	 * pending send fails with it.
	 */
	public final void setState(int reason) {
		resetQueue(reason);
	}

	public final void changeState(int reason) {
		resetQueue(reason);
	}

	/** Queues an already built send item. */
	public final void send(EnvelopeSendItem item) {
		enqueue(item);
	}

	/** The server's ETA answer; empty when it sends none. */
	public final Maybe requestEta(ClientEtaRequest request) {
		return sendWithResult(request);
	}

	/** The fixed-price fares the server offers for the request's origin and tariff; empty when it sends none. */
	public final Maybe fetchFixedPriceFares(FixedPriceFaresRequest request) {
		return sendWithResult(request);
	}

	/** Takes the order off the passenger's recent orders; the server answers when it is done. */
	public final Single removeRecentOrder(RemoveRecentOrderRequest request) {
		return sendForResult(request);
	}

	/** The places backend's hints for a query around a point (the route input's search). */
	@Override
	public final Single autocomplete(app.payment3.AutocompleteRequest request) {
		return sendForResult(request);
	}

	/** The address details of a place that the search offered. */
	@Override
	public final Single getPlaceDetails(app.payment3.PlaceDetailsRequest request) {
		return sendForResult(request);
	}

	public final Single request(CancellationInfoRequest request) {
		return sendForResult(request);
	}

	public final Single request(JoinReferralRequest request) {
		return sendForResult(request);
	}

	public final Single fetchRecentOrders(RecentOrdersRequest request) {
		return sendForResult(request);
	}

	public final Single requestRouteEstimation(EstimationTripRouteRequest request) {
		return sendForResult(request);
	}

	public final Single send(WalletCouponTopUpRequest request) {
		return sendForResult(request);
	}

	public final Single createWallet(WalletCreateRequest request) {
		return sendForResult(request);
	}

	public final Single publish(WalletTopUpRequest request) {
		return sendForResult(request);
	}

	public final Single sendFeedback(ClientAddAppFeedbackRequest request) {
		return sendForResult(request);
	}

	public final Completable cancelPayment(CancelPaymentRequest request) {
		return sendCompletable(request);
	}

	public final Single saveDocument(ProfileDocument document) {
		return sendForResult(document);
	}

	/** The time zone the server finds for the point at the given time. */
	public final Single checkTimeZone(TimeZoneRequest request) {
		return sendForResult(request);
	}

	/** The link under which others can follow the order. */
	public final Single execute(GenerateFollowLinkRequest request) {
		return sendForResult(request);
	}

	/**
	 * Sends the passenger's changed profile properties (the emergency phone, for one); the server
	 * sends back the properties it keeps (message 308).
	 */
	public final Completable updateProfile(ProfileProperties properties) {
		return sendWithAcknowledgement(properties);
	}

	/** Deletes the passenger's profile; the answer is a DeleteProfileResponse. */
	public final Single deleteProfile(DeleteProfileRequest request) {
		return sendForResult(request);
	}

	/** Changes the account's name and picture; the answer is an UpdateAccountResponse. */
	public final Maybe updateAccount(UpdateAccountRequest request) {
		return sendWithResult(request);
	}

	/** Which wallet trips the server allows for the given services and prices (a WalletTripAvailabilityResponse). */
	public final Single checkWalletTripAvailability(WalletTripAvailabilityRequest request) {
		return sendForResult(request);
	}

	/** The logos of the given vehicle types. */
	public final Single execute(VehicleLogoRequest request) {
		return sendForResult(request);
	}

	/** Adds a payment account (a wallet provider's account) to the passenger. */
	public final Single execute(ApiAddPaymentAccountRequest request) {
		return sendForResult(request);
	}

	/** Sends a chat message of an order; the answer is a SendOrderChatMessageResponse. */
	public final Single sendOrderChatMessage(SendOrderChatMessageRequest request) {
		return sendForResult(request);
	}

	/** Completes once the server has the request; the transactions arrive as UpdateWalletTransactions. */
	public final Completable send(WalletTransactionsRequest request) {
		return sendWithAcknowledgement(request);
	}

	public final Completable send(StartPointRadarMessage message) {
		return sendWithAcknowledgement(message);
	}

	public final Completable send(FinishPointRadarMessage message) {
		return sendWithAcknowledgement(message);
	}

	/**
	 * Returns null when the key is absent. An entry that cannot be parsed is removed before an
	 * IOException is thrown, so the next read gives null.
	 */
	public final Message2 readLocalMessage(String key) throws IOException {
		Logger tag = logger;
		String text = localStorage.getString(key);

		if (text != null) {
			try {
				WidgetRegistry registry = new WidgetRegistry();
				return MessageBytes.parse(CollectionUtils.decode(text), PassengerRecentPlaces.class, registry);
			} catch (ClassCastException castError) {
				localStorage.remove(key);
				tag.error("Unable to read from local key='" + key + "'storage due to ClassCastException", (Throwable) castError);
				throw new IOException(castError);
			} catch (IOException | NumberFormatException readError) {
				localStorage.remove(key);
				tag.error("Can not read message from local storage. Key = " + key, (Throwable) readError);
				throw new IOException((Throwable) readError);
			}
		}

		return null;
	}

	/** Prepares an order from the passenger's details before it is created; the server answers with the prepared order. */
	public final Single prepareOrder(app.messages.PrepareOrderCustomerRequest request) {
		return sendForResult(request);
	}

	/** The wallet screens' part of the graph (their flows' dependencies), built with the session. */
	public final WalletComponent walletComponent;

	/** The customer's signed query for a company's delivery page (OrderRepository.fetchOrderDetails). */
	public final Single fetchCustomerInfo(app.messages.CustomerInfoSignedQueryRequest request) {
		return sendForResult(request);
	}
}
