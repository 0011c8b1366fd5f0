/*
 * Mutable state shared by the PaymentRequestSupplier instances of one request flow: per-id counts,
 * an in-flight flag and the shared completion subject.
 */
package app.dispatch5;

import io.reactivex.rxjava3.subjects.CompletableSubject;

import java.util.HashMap;

import app.trips.ServiceConfig;

public final class PaymentRequestState {
    public final HashMap requestCounts = new HashMap();
    public boolean inFlight = false;
    CompletableSubject completionSubject;
    public final ServiceConfig eventBus;

    public PaymentRequestState(final ServiceConfig eventBus) {
        this.eventBus = eventBus;
    }
}
