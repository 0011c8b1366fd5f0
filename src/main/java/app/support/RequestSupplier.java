/*
 * Sets up one HTTP request each time a deferred Single subscribes. It logs the call, optionally
 * starts a RequestTrace, opens a connection for url, and returns the Single that performs the
 * exchange. ResolveTopUpFunction receives the connection, headers, parser and trace. Disposal is
 * reported through RequestCallback, and DeferredTaskAction runs on the connection when the request
 * ends.
 */
package app.support;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.internal.operators.single.SingleCreate;
import io.reactivex.rxjava3.internal.operators.single.SingleDoFinally;
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnDispose;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;

import analytics.RequestCallback;
import app.clock.TraceTimer;
import app.config.TracePolicy;
import exceptions.WrappedIOException;
import app.logging.Logger;
import app.metrics.RequestTrace;
import app.presentation2.ErrorHandler;
import app.tracing.TraceSettings;
import app.transport.TraceConfig;
import app.util4.CollectionUtils;
import app.tasks.ResolveTopUpFunction;
import app.authentication.DeferredTaskAction;

public final class RequestSupplier implements Supplier {
    public final ApiClient client;
    public final String method;
    public final String url;
    public final List headers;
    public final Function parser;

    public RequestSupplier(ApiClient apiClient, String method, String url, List headers, Function parser) {
        this.client = apiClient;
        this.method = method;
        this.url = url;
        this.headers = headers;
        this.parser = parser;
    }

    @Override
    public final Object get() throws Throwable {
        Throwable th;
        List list = this.headers;
        Function function = this.parser;
        ApiClient apiClient = this.client;
        apiClient.getClass();
        String method = this.method;
        String url = this.url;
        Logger logger = apiClient.log;
        logger.info(method + " url: " + url);
        try {
            RequestTrace trace;
            // The result is stored back on the shared ApiClient, so later requests see the same
            // settings object.
            apiClient.settings = (TraceSettings) CollectionUtils.getOrCreate(apiClient.settings, new ErrorHandler(24));
            Boolean enabled = apiClient.settings.enabled;
            // A non-null enabled flag on the settings takes precedence, and only when it is null
            // does the global TracePolicy decide. For example, enabled = FALSE turns tracing off
            // even if the policy is on.
            if (enabled != null ? enabled.booleanValue() : TracePolicy.getInstance().isEnabled()) {
                apiClient.settings = (TraceSettings) CollectionUtils.getOrCreate(apiClient.settings, new ErrorHandler(24));
                trace = new RequestTrace(url, method, TraceConfig.instance, new TraceTimer());
                TraceTimer timer = trace.timer;
                // The timer is reset just before its start time is copied into the metric, so the
                // trace measures from this point.
                timer.reset();
                long startTime = timer.startTime;
                trace.metric.setStartTime(startTime);
            } else {
                trace = null;
            }
            // openConnection creates the connection object without contacting the server. The
            // exchange happens only when the returned Single is subscribed.
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            SingleCreate singleCreate = new SingleCreate(new ResolveTopUpFunction(apiClient, httpURLConnection, list, function, trace, 1));
            SingleDoOnDispose singleDoOnDispose = new SingleDoOnDispose(singleCreate, new RequestCallback(apiClient, method, url, 2));
            // doFinally runs once on success, error or disposal, so the connection action fires
            // however the request ends.
            return new SingleDoFinally(singleDoOnDispose, new DeferredTaskAction(httpURLConnection, 26));
        } catch (UnknownHostException e_2) {
            logger.info("UnknownHostException: " + e_2.getMessage());
            th = new WrappedIOException(e_2);
            throw th;
        } catch (Throwable th2) {
            th = th2;
            logger.error(th);
            throw th;
        }
    }
}
