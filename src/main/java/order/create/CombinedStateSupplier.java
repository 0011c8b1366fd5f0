/*
 * Builds one PointInfo stream each time it is asked, joining an input flag, the search batch's
 * mapped results with the state subject, a point state and the error subject through
 * StateCombiner. In retry mode the point state is a fixed PointInfo(1, null) rather than the
 * combination of the batch's source and results.
 */
package order.create;

import app.dispatch3.BaseFlow;

import app.presenter.state.PointInfo;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import app.eta.StateOperator;
import app.availability.OrderStreamController;

public final class CombinedStateSupplier implements Supplier {
    public final Observable errorSubject;
    public final boolean isCancelling;
    public final boolean isRetry;
    public final OrderStreamController dataNode;
    public final Observable stateSubject;
    public final Observable inputStream;

    public CombinedStateSupplier(Observable observable, OrderStreamController orderStreamController, BehaviorSubject behaviorSubject, boolean retry, BehaviorSubject errorSubject, boolean cancelling) {
        this.inputStream = observable;
        this.dataNode = orderStreamController;
        this.stateSubject = behaviorSubject;
        this.isRetry = retry;
        this.errorSubject = errorSubject;
        this.isCancelling = cancelling;
    }

    @Override
    public final Object get() {
        // The batch controller is read when get runs, not in the constructor, so each call uses
        // whatever controller the stream controller holds at that moment.
        BaseFlow baseFlow = this.dataNode.searchBatchController;
        Observable mappedResults = ((Observable) baseFlow.results).map(new StateOperator(15));
        Observable resultState = Observable.combineLatest(mappedResults, this.stateSubject, new StateOperator(16));
        Observable pointState = this.isRetry ? Observable.just(new PointInfo(1, null)) : Observable.combineLatest((Observable) baseFlow.source, (Observable) baseFlow.results, new StateOperator(14));
        boolean cancelling = this.isCancelling;
        // combineLatest emits nothing until all four sources have emitted at least once, so a
        // source that never emits a first value holds back the whole stream.
        return Observable.combineLatest(this.inputStream, resultState, pointState, this.errorSubject, new StateCombiner(cancelling, this.isRetry));
    }
}
