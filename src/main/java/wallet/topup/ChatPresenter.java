/*
 * Runs a chat screen for one conversation, where messages come both from a shared `MessageTracker`
 * and from the user's own input. On attach it subscribes to the conversation's live message
 * subject, seeds `messages` and `latestTimestamp` from the stored set, and then redraws.
 * `refreshMessages` shows the current set, stores the latest timestamp as the read position, and
 * publishes whether a newer message exists. Text events keep the draft in `pendingMessage`. A send
 * event checks the draft and the 300-message limit, stores the new message locally, and posts it
 * through the API with progress feedback. `ChatUpdateConsumer` writes to the same `messages` and
 * `latestTimestamp` fields.
 */
package wallet.topup;

import app.messages.SendOrderChatMessageRequest;
import app.photo.TrackingAction;
import app.plugins.ErrorLogConsumer;
import app.trip.OrderMappingFunction;
import app.format2.ChatMessage;
import app.util4.CollectionUtils;
import app.util4.ClockOffset;
import app.checkout2.ScreenMapper;
import app.checkout.BaseScreenPresenter;
import app.payment3.EntityId;
import app.state3.MessageAction;
import app.state3.UserRole;
import app.wiring.ServiceDependencies;
import app.wiring.EnumValueBase;
import app.compare.ArgsCombiner;
import app.helper.CompositeHelper;
import app.helper.SessionResultConsumer;
import app.location.StreamBinder;
import messaging.store.MessageTracker;
import app.authentication.DeferredTaskAction;
import app.sync.DispatchFunction;
import app.ui.events.MessageEvent;
import app.compose.ComposePresenter;
import app.compose.ComposeState;
import app.compose.ComposeHandler;
import app.contacts.ContactSource;
import presenter.BasePresenter;
import app.notify.ViewContext;
import io.reactivex.rxjava3.internal.operators.completable.CompletableDoFinally;
import analytics2.Analytics;
import checks.Checks;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.operators.completable.CompletableError;
import io.reactivex.rxjava3.internal.operators.single.SingleDoAfterTerminate;
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnError;
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;
import io.reactivex.rxjava3.subjects.Subject;

import java.util.Objects;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ChatPresenter extends BaseScreenPresenter {

    /**
     * Its primary holds the `StreamBinder` that provides the `MessageTracker` and API client. Its
     * secondary holds the `ClockOffset` used to stamp outgoing messages.
     */
    public final CompositeHelper helper;
    public final EntityId conversationId;
    public final EntityId recipientId;

    /**
     * Holds the latest text typed by the user. After a send attempt, including one rejected by the
     * limit, it becomes null.
     */
    public String pendingMessage;

    /**
     * Collects every message shown on screen. Being a set, a message added twice (by equality)
     * appears once.
     */
    public final HashSet messages = new HashSet();
    /**
     * Highest timestamp(1) seen among the shown messages, starting at 0. It is only ever raised
     * with `Math.max`, never lowered.
     */
    public long latestTimestamp;

    /**
     * Only the analytics clock offset and the database provider are null-checked. The recipient
     * type is dispatched as `DRIVER` before the view attaches.
     */
    public ChatPresenter(ViewContext viewContext, EntityId conversationId, EntityId recipientId) {
        super(viewContext);
        app.injection.AppComponent appComponent = getApp().appComponent;
        StreamBinder streamBinder = (StreamBinder) appComponent.dispatcherProvider.get();
        ClockOffset clockOffset = appComponent.component.provideAnalytics();
        Checks.checkNotNull(clockOffset);
        this.helper = new CompositeHelper(streamBinder, clockOffset);
        Checks.checkNotNull(appComponent.component.provideDatabase());
        this.conversationId = conversationId;
        this.recipientId = recipientId;
        this.eventFactory = new ArgsCombiner(27);
        dispatch(MessageAction.SET_RECIPIENT_TYPE, UserRole.DRIVER);
    }

    @Override
    public final void onAttach() {
        super.onAttach();

        CompositeHelper helper = this.helper;
        // Creates the conversation's subject on first use. Each message it emits then reaches
        // `ChatUpdateConsumer` kind 0, which adds the message and redraws.
        Disposable[] disposables = {((Subject) (((MessageTracker) ((StreamBinder) helper.primary).sink.get()).chatSubjects).computeIfAbsent(this.conversationId, new OrderMappingFunction(11))).doOnNext(new ChatUpdateConsumer(this, 0)).subscribe()};
        subscriptions.addAll(disposables);
        StreamBinder messaging = (StreamBinder) helper.primary;
        // A conversation with nothing stored yields an empty set, so the loop below leaves
        // `latestTimestamp` unchanged.
        Collection collection = (Collection) (((MessageTracker) messaging.sink.get()).messagesByChat).getOrDefault(this.conversationId, Collections.emptySet());
        messages.addAll(collection);
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            ChatMessage message = (ChatMessage) it.next();
            // With stored timestamps 100, 250 and 180, `latestTimestamp` ends at 250. A higher
            // value kept from an earlier attach survives.
            latestTimestamp = Math.max(latestTimestamp, message.timestamp(1).longValue());
        }
        refreshMessages();
    }

    /**
     * Each message is mapped to a screen item in the set's iteration order, since a `HashSet`
     * keeps no message order of its own.
     */
    public final void refreshMessages() {
        dispatch(MessageAction.SHOW_MESSAGES, CollectionUtils.mapToList(messages, new ScreenMapper(1)));
        CompositeHelper helper = this.helper;
        long lastSeen = this.latestTimestamp;

        // The read position is written to the store's map first and then persisted for this
        // conversation alone. With `newest` at 500 and the last-seen value at 400, the unread
        // subject gets true; with no newest entry, it gets false.
        MessageTracker messaging = (MessageTracker) ((StreamBinder) helper.primary).sink.get();
        ((Map) messaging.readTimestampStore.entries).put(this.conversationId, Long.valueOf(lastSeen));
        messaging.readTimestampStore.persist(this.conversationId);

        // Flags the chat as unread while a newer message than the last seen one exists.
        Long newest = (Long) messaging.latestTimestamps.get(this.conversationId);
        ((Subject) messaging.readSubjects.computeIfAbsent(this.conversationId, new OrderMappingFunction(9))).onNext(newest != null && newest > lastSeen);
    }

    /**
     * Builds the compose view with a back arrow and no action icon. Taps on its send button go to
     * a `ComposeHandler`.
     */
    @Override
    public final BasePresenter createView(ServiceDependencies dependencies) {
        ComposePresenter composePresenter = new ComposePresenter(dependencies);
        composePresenter.accentTitle = true;
        composePresenter.inputEnabled = true;
        ContactSource colors = composePresenter.theme.current();
        ComposeState binding = (ComposeState) composePresenter.binding;
        binding.backIcon.setText(composePresenter.icons.get("ARROW_LEFT"));
        binding.backIcon.setTextColor(colors.primaryColor());
        binding.actionIcon.setVisible(false);
        binding.sendButton.setOnClick(new ComposeHandler(composePresenter));
        // `accentTitle` was set to true just above, so the title gets the theme's accent color.
        binding.titleText.setAccentColor(composePresenter.accentTitle ? composePresenter.theme.current().accentColor() : null);
        binding.titleText.applyStyle();
        binding.hintText.setTextColor(colors.hintColor());
        return composePresenter;
    }

    @Override
    public final void onEvent(EnumValueBase event) {
        // Ordinal 0 stores typed text, 1 logs a validation error, 2 sends, and 3 closes. Any other
        // ordinal is ignored.
        int ordinal = ((app.ui.events.MessageAction) ((MessageEvent) event).type).ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal == 3) {
                        close();
                        return;
                    }
                    return;
                }
                String text = this.pendingMessage;
                // For null text, or text that fails `hasText` once trimmed, nothing is sent and
                // the draft is kept.
                if (text != null && CollectionUtils.hasText(text.trim())) {
                    // Clears the input field before the limit check, so it is emptied even when
                    // the limit error is shown.
                    signal(MessageAction.CLEAR_INPUT);
                    // A chat holds at most 300 messages.
                    if (this.messages.size() < 300) {
                        CompositeHelper compositeHelper = this.helper;
                        String messageText = this.pendingMessage;

                        StreamBinder binder = (StreamBinder) compositeHelper.primary;
                        Set emptySet = Collections.emptySet();
                        Completable completable;
                        // The outer test counts the presenter's own set; this one counts the
                        // tracker's stored set. Passing the first but failing this one produces an
                        // error completable instead of a request, and the `ErrorLogConsumer` below
                        // logs it.
                        if (((Collection) (((MessageTracker) binder.sink.get()).messagesByChat).getOrDefault(this.conversationId, emptySet)).size() < 300) {
                            // Stamped with the clock offset's time. The message is stored by
                            // timestamp(2) and added to the tracker before the API request is
                            // made.
                            ChatMessage message = new ChatMessage(Long.valueOf(((ClockOffset) compositeHelper.secondary).getOffsetTimeMillis()), messageText, this.conversationId, this.recipientId, 3);
                            MessageTracker tracker = (MessageTracker) binder.sink.get();
                            ((Map) ((Map) tracker.internalTagStore.entries).computeIfAbsent(this.conversationId, new OrderMappingFunction(8))).put(message.timestamp(2), message);
                            tracker.internalTagStore.persist(this.conversationId);
                            tracker.addMessage(message);
                            binder.ready = true;
                            SendOrderChatMessageRequest request = new SendOrderChatMessageRequest();
                            request.orderId = this.conversationId;
                            request.recipientId = this.recipientId;
                            request.text = messageText;
                            Single single = binder.source.client.api.sendOrderChatMessage(request);
                            // The request's result is mapped, then passes through an
                            // after-terminate action on the binder. Success goes to
                            // `SessionResultConsumer` kind 0 and failure to kind 1, both given the
                            // same local message.
                            SingleMap map = new SingleMap<>(single, new DispatchFunction(18));
                            SingleDoAfterTerminate terminate = new SingleDoAfterTerminate<>(map, new DeferredTaskAction(binder, 27));
                            SingleDoOnSuccess success = new SingleDoOnSuccess<>(terminate, new SessionResultConsumer(compositeHelper, message, 0));
                            completable = new SingleDoOnError<>(success, new SessionResultConsumer(compositeHelper, message, 1)).ignoreElement();
                        } else {
                            completable = new CompletableError(new Exception("Chat exceed maximum length. No way to send new message"));
                        }
                        // Subscribing triggers `ChatUpdateConsumer` kind 1, which shows progress;
                        // the `DeferredTaskAction` runs once the completable finishes either way.
                        Completable completable1 = completable.doOnSubscribe(new ChatUpdateConsumer(this, 1));
                        Completable completable2 = new CompletableDoFinally(completable1, new DeferredTaskAction(this, 23));
                        TrackingAction onComplete = new TrackingAction(1);
                        Objects.requireNonNull(logger);
                        Disposable[] disposables = new Disposable[1];
                        // Completion goes to `TrackingAction`, and errors, including the
                        // length-limit error, go to the logger.
                        disposables[0] = completable2.subscribe(onComplete, new ErrorLogConsumer(logger, 9));
                        subscriptions.addAll(disposables);
                    } else {
                        signal(MessageAction.SHOW_MAX_MESSAGES_LIMIT_ERROR);
                        Analytics.trackBare("Chat_LimitReached");
                    }
                    // Runs after both the send and the limit branch.
                    this.pendingMessage = null;
                    return;
                }
                return;
            }
            Analytics.trackBare("Chat_MessageValidationError");
            return;
        }

        // Ordinal 0 only records the text; nothing is sent until the send event.
        this.pendingMessage = event.payloadText();
    }
}
