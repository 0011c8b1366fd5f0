/*
 * Builds RxJava Singles for HTTP calls. request wraps a per-subscription RequestSupplier, and get
 * and post add mappers that turn the buffered response body into bytes or into a looked-up value.
 * Work is subscribed and disposed on subscribeScheduler, and results are delivered on
 * observeScheduler. The settings field is shared with RequestSupplier, which stores it on the
 * client during each request.
 */
package app.support;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.single.SingleDefer;
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn;
import io.reactivex.rxjava3.internal.operators.single.SingleUnsubscribeOn;

import java.util.Objects;

import java.util.List;

import app.logging.Logger;
import app.lookup.ValueLookup;
import app.dispatch5.SuccessCallback;
import app.dispatch4.LambdaDispatcher;
import app.scheduling2.SchedulerHolder;
import app.tracing.TraceSettings;

public final class ApiClient {
    public final Logger log = Logger.getLogger(ApiClient.class);
    public final Scheduler observeScheduler;
    public final Scheduler subscribeScheduler;
    public TraceSettings settings;

    public ApiClient(SchedulerHolder observeScheduler, Scheduler subscribeScheduler) {
        this.observeScheduler = observeScheduler;
        this.subscribeScheduler = subscribeScheduler;
    }

    public final Single get(String url, List headers) {
        // The kind-1 mapper is the parser that receives the connection and sets its method to GET.
        // Kind 2 then copies the buffered body into a byte array.
        Single single = request("GET", url, headers, new HttpResponseMapper(this, 1));
        return new SingleMap<>(single, new HttpResponseMapper(this, 2));
    }

    public final Single request(String method, String url, List headers, Function parser) {
        // Deferring means no connection is opened until something subscribes, and each
        // subscription opens its own.
        SingleDefer defer = new SingleDefer<>(new RequestSupplier(this, method, url, headers, parser));
        Single single = new SingleDoOnSuccess<>(defer, new SuccessCallback(this, method, url, 3));
        Scheduler subscribeScheduler = this.subscribeScheduler;
        Single subscribed = single.subscribeOn(subscribeScheduler);
        // Disposal also moves to subscribeScheduler, so dispose-time callbacks run there rather
        // than on the thread that disposes.
        SingleUnsubscribeOn unsubscribeOn = new SingleUnsubscribeOn<>(subscribed, subscribeScheduler);
        Scheduler observeScheduler = this.observeScheduler;
        // The check is done here because the operator is built directly instead of through
        // observeOn, which would perform it.
        Objects.requireNonNull(observeScheduler, "scheduler is null");
        return new SingleObserveOn<>(unsubscribeOn, observeScheduler);
    }

    /**
     * Runs a POST that sends body, decodes the reply as UTF-8, and then turns it into a result
     * through valueLookup.
     */
    public final Single post(String url, String body, ValueLookup valueLookup) {
        // The body goes to LambdaDispatcher together with the client. No header list is passed.
        Single single = request("POST", url, null, new LambdaDispatcher(8, this, body));
        SingleMap map = new SingleMap<>(single, new HttpResponseMapper(this, 3));
        return new SingleMap<>(map, new GeocodeMapper(valueLookup, 3));
    }
}
