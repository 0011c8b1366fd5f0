/*
 * Drives the compose screen: it builds the screen's view bindings, turns their input into typed
 * events and applies incoming message events to the view. Compose output is validated and filtered
 * into validation-error events. It is also combined with recipient resets and the input flag into
 * send-state events, then merged with exit and send actions. viewEvents must run before
 * handleEvent's reset case, because it creates the subject that case pushes into.
 */
package app.compose;

import app.checkout.BaseSingleFlow;
import app.ride.RideSession;
import app.instrument.CrashReportDispatcher;
import app.ui.screen.SubSimplePresenter;
import app.orderview.DeferredValueSupplier;
import app.passenger.ui2.ValueExtractor;
import app.route.estimate.CandidateKeyFunction;
import app.state3.MessageAction;
import app.state3.MessageEvent;
import app.state3.UserRole;
import app.switchmap.MultiTypeHolder;
import app.taxi.tariff.PairFunction;
import app.ui.screen.AppState;
import app.ui.screen.BaseViewPresenter;
import app.ui.screen.ScreenPresenterFactory;
import app.update.DispatchConsumer;
import app.wiring.EnumValuePair;
import app.wiring.ServiceDependencies;
import presenter.ResultMapper;
import sectionlist.CounterEvent;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.Comparator;
import java.util.Optional;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public final class ComposePresenter extends BaseSingleFlow {
    /** Whether the title takes the theme's accent colour (the chat screen turns it on). */
    public boolean accentTitle;
    /** Whether the compose field takes input (the chat screen turns it on). */
    public boolean inputEnabled;

    /**
     * Gates validation-error events: ComposeHandler.test drops every flag while this is false.
     */
    public boolean canEmit;
    /**
     * Written by the send-state combiner: true when the compose text is blank and the input flag
     * is false.
     */
    public boolean sendEnabled;
    /**
     * Pushing Optional.empty() here recomputes the send state as if the text had been cleared.
     */
    public PublishSubject recipientSubject;

    public ComposePresenter(ServiceDependencies components) {
        super(components);
    }

    @Override
    public final BaseViewPresenter createInteractor() {
        ComposeState request = new ComposeState(this);
        request.composeView = request.createSubscription(new ValueExtractor(17));
        request.sendAction = new ScreenPresenterFactory(request, new ValueExtractor(18));
        request.recipientListView = new AppState(request, new ValueExtractor(19));
        // The send button field refers to the same list object, not a separate view.
        request.sendButton = request.recipientListView;
        return request;
    }

    @Override
    public final Observable viewEvents() {
        final ComposeState view = (ComposeState) super.view;
        final Observable composeValues = view.composeView.outputSubject
                .map(new ComposeHandler(this));
        final Observable validValues = new ObservableFilter<>(composeValues, new ComposeHandler(this))
                .doOnNext(new DispatchConsumer(this, 8))
                .map(new CrashReportDispatcher(20));
        // Must exist before combineLatest below subscribes to it; each viewEvents call replaces
        // the earlier subject.
        recipientSubject = PublishSubject.create();
        // Both merged sources start with Optional.empty(), so combined values begin once the input
        // subject emits its first flag. After that, a compose value, a recipient reset or a new
        // flag each re-run the combiner.
        final Observable canSend = Observable.combineLatest(Observable.merge(recipientSubject
                .startWithItem(Optional.empty()), view.composeView.outputSubject.startWithItem(Optional.empty())),
                view.composeView.inputSubject,
                new ComposeHandler(this));
        final MultiTypeHolder events = new MultiTypeHolder(this,
                new PairFunction(17));
        events.throttleSubscribe(view.routeProvider, app.ui.events.MessageAction.EXIT);
        events.addSubscription(canSend.map(new ResultMapper(events, app.ui.events.MessageAction.NEW_MESSAGE_CHANGED, 7)));
        events.subscribeMapped(validValues, app.ui.events.MessageAction.MESSAGE_VALIDATION_ERROR, new ValueExtractor(20));
        events.throttleSubscribe(view.sendAction, app.ui.events.MessageAction.SEND_NEW_MESSAGE);
        return events.mergeObservables();
    }

    @Override
    public final void handleEvent(final EnumValuePair model) {
        final MessageEvent event = (MessageEvent) model;
        // Dispatches on the ordinal of the event's MessageAction kind: 0 sets the title, 1 the
        // recipient list, 3 queues a task and 4 resets; other ordinals do nothing.
        final int ordinal = ((MessageAction) event.kind).ordinal();
        final Object value = event.value;
        switch (ordinal) {
            case 0: {
                final SubSimplePresenter mapLayer = ((ComposeState) view).mapLayer;
                final int role = ((UserRole) value).ordinal();
                final RideSession components = this.components;
                String title = null;
                // Role ordinal 0 gives the recipient title and 1 the own title; any other role
                // submits null.
                if (role == 0) {
                    title = components.strings().recipientTitle();
                } else if (role == 1) {
                    title = components.strings().ownTitle();
                }
                mapLayer.submit(title);
                break;
            }
            case 1: {
                // Copying into a new list lets the sort run without changing the incoming
                // collection.
                final List list = new LinkedList<>((Collection) value);
                list.sort(Comparator.comparingLong(new CandidateKeyFunction(2)));
                final ComposeState request = (ComposeState) view;
                request.recipientListView.setItems(list);
                // Selects the first row, CounterEvent(0, 0), only when there is one, so an empty
                // list gets no selection.
                if (!list.isEmpty()) {
                    request.recipientListView.setSelection(new CounterEvent(0, 0));
                }
                break;
            }
            case 3:
                ((ComposeState) view).queuedPresenter.enqueue(new DeferredValueSupplier(this, 9), false,
                        3000L);
                break;
            case 4: {
                // The reset clears recipient, input text and hint together, so the send state is
                // recomputed from an empty value.
                recipientSubject.onNext(Optional.empty());
                ComposeState composeState = (ComposeState) view;
                composeState.composeView.setInputValue(null);
                composeState.composeView.updateHint(null);
                break;
            }
            default:
                break;
        }
    }
}
