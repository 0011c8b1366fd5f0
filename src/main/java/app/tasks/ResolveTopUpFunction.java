package app.tasks;

import app.metrics.RequestTrace;
import app.support.ApiClient;
import app.util4.KeyValueEntry;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.functions.Function;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;

/**
 * Kind 1: runs one HTTP request of an ApiClient on its connection. The headers (KeyValueEntry name
 * to value) are set, the setup function prepares the connection (method, body) and answers whether
 * the response succeeded; a success emits the body read into a ByteArrayOutputStream, a failure an
 * IOException naming the status. The trace, when there is one, gets the response's code and size.
 */
public final class ResolveTopUpFunction implements SingleOnSubscribe, Function {
    public final int kind;
    public final ApiClient client;
    public final HttpURLConnection connection;
    public final List headers;
    public final Function setup;
    public final RequestTrace trace;

    /** The card top-up's payment services (kind -1, the role a wallet top-up by card builds). */
    public final app.helper.PaymentContext payments;

    /**
     * A wallet top-up by card (kind -1): the answer to the top-up request becomes the payment's
     * details through the card's factory (the card redirect, PaymentFlowMapper index 1).
     */
    public ResolveTopUpFunction(app.helper.PaymentContext payments, app.payment3.EntityId walletId, app.payment.card.CardItem card,
            app.payment3.Money amount, String payload) {
        this.kind = -1;
        this.payments = payments;
        this.client = null;
        this.connection = null;
        this.headers = null;
        this.setup = null;
        this.trace = null;
    }

    @Override
    public final Object apply(Object response) {
        app.dispatch5.PaymentComponents components = ((app.location.ItemStreamBinder) this.payments.source).hub;
        return io.reactivex.rxjava3.core.Single.just(new app.dispatch5.PaymentFlowMapper(components, 1).apply((app.payment2.WalletTopUpResponse) response));
    }

    public ResolveTopUpFunction(ApiClient client, HttpURLConnection connection, List headers, Function setup, RequestTrace trace, int kind) {
        this.payments = null;
        this.kind = kind;
        this.client = client;
        this.connection = connection;
        this.headers = headers;
        this.setup = setup;
        this.trace = trace;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) throws Throwable {
        switch (kind) {
            case 1: {
                HttpURLConnection connection = this.connection;
                if (this.headers != null) {
                    for (Object header : this.headers) {
                        KeyValueEntry entry = (KeyValueEntry) header;
                        connection.setRequestProperty((String) entry.key, (String) entry.value);
                    }
                }
                // A thrown error reaches the subscriber through SingleCreate.
                Boolean ok = (Boolean) this.setup.apply(connection);
                if (ok == null || !ok) {
                    int status = connection.getResponseCode();
                    if (this.trace != null) {
                        this.trace.stop(status, 0L);
                    }
                    emitter.onError(new IOException("Request failed with status " + status + ": " + connection.getURL()));
                    return;
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while (!emitter.isDisposed() && (read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
                if (this.trace != null) {
                    this.trace.stop(connection.getResponseCode(), out.size());
                }
                emitter.onSuccess(out);
                return;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
