/*
 * Supplies Completables for session teardown, chosen by kind. Kind 0 returns the session manager's
 * completable provider result. Kind 1 switches profile with a CloseSession logout, and any other
 * kind closes authorization with a CloseAuth logout followed by a state reset. Both logout kinds
 * run their steps in parallel with CompletableMergeIterable and pass errors through
 * onErrorComplete.
 */
package app.session3;

import app.authentication.CompletableSupplier;
import app.authentication.ConnectionSession;
import app.filter.ConstantMapper;
import app.messaging.queue.MessageSender;
import app.observers.ResetStateAction;
import app.payment.select.CheckoutLambdas;
import app.payment3.LogoutInvocation;
import app.payment3.SessionExitType;
import app.trips.Session;

import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.internal.operators.completable.CompletableDefer;
import io.reactivex.rxjava3.internal.operators.completable.CompletableMergeIterable;

import java.util.ArrayList;

public final class ProfileSwitchSupplier implements Supplier {
    public final int kind;
    public final LocationProcessor session;

    public ProfileSwitchSupplier(LocationProcessor locationProcessor, int i) {
        this.kind = i;
        this.session = locationProcessor;
    }

    @Override
    public final Object get() {
        ArrayList steps;
        switch (this.kind) {
            case 0:
                return (CompletableSource) this.session.sessionManager.completableProvider().get();
            case 1:
                LocationProcessor locationProcessor = this.session;
                locationProcessor.log.info("Switching profile. Sending CloseSession, interrupt connection, clearing credentials(but hold AuthPermit) and resetting data...");
                ArrayList switchSteps = new ArrayList();
                ConnectionSession connectionSession = locationProcessor.profileController;
                // The connection step runs only while connected and is deferred, so the
                // CompletableSupplier builds its Completable at subscription; ConstantMapper
                // filters which of its errors count as completion.
                if (connectionSession.connected) {
                    switchSteps.add(new CompletableDefer(new CompletableSupplier(connectionSession, 0)).onErrorComplete(new ConstantMapper(13)));
                }
                MessageSender messageSender = locationProcessor.dispatcher;
                // Logout is sent only while the message channel is connected; with neither step
                // the merged Completable completes at once.
                if (messageSender.isConnected()) {
                    switchSteps.add(messageSender.sendWithAcknowledgement(new LogoutInvocation(SessionExitType.CLOSE_SESSION)));
                }
                return new CompletableMergeIterable(switchSteps).onErrorComplete(new CheckoutLambdas(25));
            default:
                LocationProcessor locationProcessor2 = this.session;
                steps = new ArrayList();
                ConnectionSession connectionSession2 = locationProcessor2.profileController;
                if (connectionSession2.connected) {
                    steps.add(new CompletableDefer(new CompletableSupplier(connectionSession2, 1)).onErrorComplete(new ConstantMapper(14)));
                }
                Session session2 = locationProcessor2.dispatcher;
                if (session2.isConnected()) {
                    // The reset runs only after the CloseAuth logout Completable completes, not
                    // when it fails.
                    steps.add(session2.sendWithAcknowledgement(new LogoutInvocation(SessionExitType.CLOSE_AUTH)).doOnComplete(new ResetStateAction(session2)));
                }
                return new CompletableMergeIterable(steps).onErrorComplete(new CheckoutLambdas(26));
        }
    }
}
