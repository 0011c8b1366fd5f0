/*
 * Builds, for each incoming CreateOrderData, the Observable that places or cancels an order, and
 * wires the form streams into the base flow. The constructor combines the flow's value and state
 * streams with the validator's streams and hands them to bind. createOrderStream picks a branch
 * from four things: whether the data is complete, the user decision, secondOrderActive, and
 * whether cachedSingle exists. The first confirmed order builds a cached Single that later cancels
 * reuse. A cancel first tries to pull the last order's pending send item out of the queue. Every
 * returned Observable starts with the one-item fallback emission, and its completion runs a
 * CreateOrderStateStep.
 */
package app.availability;

import app.dispatch3.BaseFlow;

import app.plugins.ErrorLogConsumer;

import app.messages.ConfirmOrderCustomerRequest;

import app.support.TaskStep;

import app.cache2.SelectionCallable;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoFinally;
import io.reactivex.rxjava3.internal.operators.observable.ObservableOnErrorNext;
import io.reactivex.rxjava3.internal.operators.single.SingleCache;
import io.reactivex.rxjava3.internal.operators.single.SingleDoAfterSuccess;
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnError;
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnEvent;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;
import io.reactivex.rxjava3.internal.operators.single.SingleResumeNext;

import java.util.Objects;
import java.util.Optional;

import app.eta.StateOperator;

import java.util.Iterator;
import java.util.LinkedList;

import app.checkout.flow.ErrorReporter;

import app.messaging.queue.SendItemQueue;
import app.messaging.queue.SendException;
import app.messaging.queue.MessageSender;
import app.messaging.queue.SendItem;
import app.messaging.queue.EnvelopeSendItem;
import app.messaging.EnvelopeTracker;

import app.instrument.OrderRepository;

import app.trips.Session;
import app.trips.Replacer;

import app.logging.Logger;

import app.core2.ServiceHub;

import app.dispatch4.LambdaDispatcher;

import app.util4.KeyValueEntry;

import dns.url.FallbackUrlHelper;

import createorder.CreateOrderFlow;
import createorder.CreateOrderData;
import createorder.CancelOrderStep;
import createorder.CreateOrderResultStep;
import createorder.CreateOrderStateStep;

import app.taxi.form.FormStateValidator;

public final class CreateOrderPresenter extends BaseFlow {
    public final OrderRepository store;
    public final Session orderRepository;

    /**
     * Envelope matched by reference against queued send items when a cancel arrives; it is read
     * only in the cancel branch.
     */
    public ConfirmOrderCustomerRequest lastOrder;
    /**
     * When true, a complete, confirmed request is logged as an error instead of placing another
     * order; it is read only by the first branch of createOrderStream.
     */
    public boolean secondOrderActive;
    /**
     * Cached order Single. While null, a confirm builds the order and a cancel gets only the plain
     * fallback with state step 0.
     */
    public Single cachedSingle;
    /**
     * Set by the first cancel that could not pull the order from the queue, so the cancel chain on
     * cachedSingle is attached at most once.
     */
    public boolean fallbackSubscribed;

    public CreateOrderPresenter(CreateOrderFlow flow,
                                FormStateValidator validator,
                                OrderRepository store,
                                Session orderRepository,
                                ErrorReporter errorReporter) {
        super(1);
        this.store = store;
        this.orderRepository = orderRepository;

        // Each combineLatest emits only after both sources have emitted, then re-emits on every
        // later value from either one.
        Observable orderDetails = Observable.combineLatest(
                (Observable) flow.valueStream,
                validator.valueSubject,
                new StateOperator(26)
        ).map(new TaskStep(22));

        Observable userDecisions = (Observable) flow.stateStream;
        StateOperator combiner = new StateOperator(19);

        bind(orderDetails, Observable.combineLatest(userDecisions, validator.stateObservable, combiner), errorReporter);
    }

    /**
     * Emits one KeyValueEntry with null key and value, then completes; each branch below hangs its
     * state step on that completion.
     */
    public static Observable fallbackObservable() {
        return Observable.just(new KeyValueEntry(null, null));
    }

    @Override
    public final Observable createOrderStream(Object arg) {
        CreateOrderData data = (CreateOrderData) arg;
        Observable observable;
        CreateOrderStateStep step;
        Observable result;

        // A complete, confirmed request while secondOrderActive is set is not placed again; it
        // ends with state step 3.
        if (secondOrderActive && data.isComplete() && (Boolean) data.userDecision.get()) {
            ((Logger) this.logger).log(new IllegalStateException(
                    "Trying to create second order by same CreateOrderStream!!! It is logical error!!!"
            ));
            observable = fallbackObservable();
            step = new CreateOrderStateStep(this, 3);
        } else if (data.isComplete() && !(Boolean) data.userDecision.get() || this.cachedSingle == null) {
            // Here a complete confirm implies cachedSingle is null, so the order chain is built
            // only once.
            if (data.isComplete() && (Boolean) data.userDecision.get()) {
                // Order part

                FallbackUrlHelper dataSource = (FallbackUrlHelper) ((ServiceHub) store.source).urlHelper;
                SelectionCallable loginCall = new SelectionCallable(dataSource, 1);
                SingleFromCallable fromCallable = new SingleFromCallable<>(loginCall);
                LambdaDispatcher parser = new LambdaDispatcher(20, this, data);
                SingleMap parsed = new SingleMap<>(fromCallable, parser);
                Session repository = this.orderRepository;
                Replacer replacer = new Replacer(repository, 3);
                SingleFlatMap replaced = new SingleFlatMap<>(parsed, replacer);
                TaskStep taskStep = new TaskStep(21);
                SingleMap mapped = new SingleMap<>(replaced, taskStep);
                Logger errorLogger = (Logger) this.logger;
                ErrorLogConsumer errorConsumer = new ErrorLogConsumer(errorLogger, 12);
                SingleDoOnError withErrorLog = new SingleDoOnError<>(mapped, errorConsumer);
                // SingleCache runs the chain for its first subscriber only and replays the success
                // or error to later ones, so the cancel path reuses the result without a second
                // request.
                this.cachedSingle = new SingleCache<>(withErrorLog);

                // concat subscribes to the order only after this one-item fallback completes, so
                // state step 7 runs before the request starts.
                Observable initial = fallbackObservable().doOnComplete(new CreateOrderStateStep(this, 7));
                Single cached = this.cachedSingle;
                CancelOrderStep onEvent = new CancelOrderStep(this, 0);
                SingleDoOnEvent event = new SingleDoOnEvent<>(cached, onEvent);
                CreateOrderResultStep afterSuccess = new CreateOrderResultStep(this, 0);
                Observable orderObservable = new SingleDoAfterSuccess<>(event, afterSuccess).toObservable();
                CancelOrderStep onError = new CancelOrderStep(this, 1);
                // Errors from the order chain go to CancelOrderStep 1, which supplies the
                // Observable to continue with.
                return Observable.concat(initial, new ObservableOnErrorNext<>(orderObservable, onError));
            }

            if (data.isComplete() && !(Boolean) data.userDecision.get()) {
                // Cancel part

                if (this.cachedSingle == null) {
                    observable = fallbackObservable();
                    step = new CreateOrderStateStep(this, 0);
                    Observable initial = observable.doOnComplete(step);
                    return initial;
                }

                MessageSender sender = this.orderRepository;
                ConfirmOrderCustomerRequest order = this.lastOrder;
                EnvelopeTracker tracker = sender.sendQueue;
                SendItem item;
                // Leaving this block by break means an item was pulled from the queue, and it is
                // then failed. Falling out of the block means no matching item could be stopped.
                notQueued: {
                    // take the pending send item of the last order out of the queue, if it can still be cancelled
                    synchronized (tracker) {
                        // The scan and removal run under the tracker's monitor, so they are atomic
                        // with respect to other code that locks the same tracker.
                        Iterator iterator = ((SendItemQueue) tracker.queue).iterator();
                        Optional optional;
                        while (true) {
                            if (!iterator.hasNext()) {
                                optional = Optional.empty();
                                break;
                            }
                            SendItem candidate = (SendItem) iterator.next();
                            // Matching is by reference to lastOrder, not by equals.
                            if (candidate.envelope != order) {
                                continue;
                            }
                            // The first matching item ends the scan; if it can no longer be
                            // cancelled the result is empty, even if a later item would match.
                            if (candidate.tryCancel()) {
                                iterator.remove();
                                optional = Optional.of(candidate);
                            } else {
                                optional = Optional.empty();
                            }
                            break;
                        }
                        item = (SendItem) optional.orElse(null);
                        if (item != null) {
                            // An item that needs acknowledgement and has an envelope is also
                            // removed from the tracker's pending list, so it leaves both
                            // collections.
                            if (item.needsAcknowledge()) {
                                EnvelopeSendItem envelopeItem = (EnvelopeSendItem) item;
                                if (envelopeItem.envelope != null) {
                                    ((LinkedList) tracker.pendingQueue).remove(envelopeItem);
                                }
                            }
                            break notQueued;
                        }
                    }
                    // No item could be stopped, so the cancel waits for the cached order result
                    // and then runs CancelOrderStep 2 on it.
                    result = fallbackObservable().doOnComplete(new CreateOrderStateStep(this, 1));
                    if (!fallbackSubscribed) {
                        fallbackSubscribed = true;
                        Single cached = this.cachedSingle;
                        // If the order Single failed, it resumes with a null-keyed entry so the
                        // cancel step still runs.
                        Single fallback = Single.just(new KeyValueEntry(null, null));
                        Objects.requireNonNull(fallback, "fallback is null");
                        Function fallbackFunction = Functions.justFunction(fallback);
                        SingleResumeNext resumed = new SingleResumeNext<>(cached, fallbackFunction);
                        CancelOrderStep cancelStep = new CancelOrderStep(this, 2);
                        SingleFlatMap cancelled = new SingleFlatMap<>(resumed, cancelStep);
                        CreateOrderResultStep afterSuccess = new CreateOrderResultStep(this, 1);
                        SingleDoAfterSuccess success = new SingleDoAfterSuccess<>(cancelled, afterSuccess);
                        StateOperator stateOperator = new StateOperator(27);
                        Observable cancelObservable = new SingleMap<>(success, stateOperator).toObservable();
                        CancelOrderStep onError = new CancelOrderStep(this, 3);
                        ObservableOnErrorNext withFallback = new ObservableOnErrorNext<>(cancelObservable, onError);
                        // Runs state step 4 when the cancel chain terminates or is disposed.
                        CreateOrderStateStep onFinally = new CreateOrderStateStep(this, 4);
                        result = Observable.concat(result, new ObservableDoFinally<>(withFallback, onFinally));
                    }
                    return result;
                }
                // The pulled item is failed with SendException before the fallback with state step
                // 5 is returned. An incomplete request with no order Single also ends at step 5.
                item.fail(new SendException(1));
            }
            observable = fallbackObservable();
            step = new CreateOrderStateStep(this, 5);
        } else {
            observable = fallbackObservable();
            step = new CreateOrderStateStep(this, 6);
        }
        result = observable.doOnComplete(step);
        return result;
    }

    /** Reports this node's own state (emitState); null clears it. */
    public final void setState(String state) {
        emitState(state);
    }
}
