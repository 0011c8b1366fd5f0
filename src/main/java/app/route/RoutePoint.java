/*
 * Wraps one route waypoint together with an optional asynchronous location source. The constructor
 * subscribes to that source at once. The value passes through a dispose hook and a mapping step
 * into an Optional, and becomes an empty Optional when the source completes with nothing or a
 * ClearAction fallback on error, before it reaches ResultHandler. The owning Route disposes the
 * subscription and clears route when this point is replaced or removed.
 */
package app.route;

import app.authentication.DeferredTaskAction;

import app.support.TaskStep;

import app.logging.Logger;

import app.payment3.Location2;
import app.payment3.Waypoint;

import app.dispatch2.ResultHandler;

import actions.ClearAction;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeMap;
import io.reactivex.rxjava3.internal.operators.maybe.MaybePeek;
import io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn;
import io.reactivex.rxjava3.subjects.MaybeSubject;

import java.util.Optional;

public final class RoutePoint {

    public final Logger logger;

    public final Waypoint point;
    /**
     * Route clears this when the point leaves its list, after which Route.checkPoint rejects it.
     */
    public Route route;

    public boolean ready;
    public final boolean valid;
    public Maybe<Location2> source;
    public MaybeSubject<Location2> subject;
    public Disposable subscription;

    public RoutePoint(Route route, Waypoint routeItem, Maybe<Location2> source)
    {
        point = routeItem;
        logger = Logger.getLogger(RoutePoint.class);
        valid = true;
        this.route = route;
        this.source = source;
        subscribe2();
    }

    public final Location2 getPayload(){
        return point != null ? point.location : null;
    }

    /**
     * True when no load was started, or when the load has finished or been disposed.
     */
    public final boolean isActive(){
        return subscription == null || subscription.isDisposed();
    }

    public final void subscribe2(){
        // Points made by wrapPoint have no source, so they never subscribe.
        if(source != null){
            DeferredTaskAction objectFactory = new DeferredTaskAction(this, 15);
            Consumer<? super Disposable> consumer = Functions.emptyConsumer();
            Action action = Functions.EMPTY_ACTION;
            // DeferredTaskAction fills MaybePeek's last slot, the onDispose action, so it runs
            // when Route disposes this subscription.
            MaybePeek<Location2> maybePeek = new MaybePeek(source, consumer, consumer, consumer, action, action, objectFactory);
            TaskStep menuActivity = new TaskStep(15);
            MaybeMap<Location2, Optional<Location2>> rm = new MaybeMap(maybePeek, menuActivity);

            Optional<Location2> placeholder = Optional.empty();
            // A source that completes empty becomes Optional.empty(), so the handler receives a
            // value instead of no signal.
            Single<Optional<Location2>> single = rm.defaultIfEmpty(placeholder);
            ClearAction customDialog = new ClearAction(this, 8);
            single = new SingleOnErrorReturn<>(single, customDialog, null);
            ResultHandler consumer5 = new ResultHandler(this, 24);
            subscription = single.subscribe(consumer5);
        }
    }
}
