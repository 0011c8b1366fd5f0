/*
 * A single BiConsumer whose kind chooses one of four unrelated callbacks, using a target and an
 * argument captured at construction. Kinds 0 and 1 remove a key from EntryCache or DraftCache when
 * the value's CardData id equals the captured id. Kind 2 stores a Quote on a PaymentPresenter and
 * pushes a merchant-list state. Any other kind runs a reCAPTCHA fetch and forwards its outcome to
 * a SingleEmitter.
 */
package messaging.store;

import app.core.io.Entity;

import app.presenter.state.MerchantListEvent;
import app.presenter.state.RequestType;

import app.booking2.PaymentPresenter;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

import java.util.Objects;

import java.util.Collection;
import java.util.function.BiConsumer;

import app.provider.ReadyClient;

import app.payment3.EntityId;
import app.payment.card.CardData;
import app.places.PlaceResults;
import app.util3.WrappedValue;
import app.payment.Quote;
import app.analytics.params.ParamDefaults;
import analytics2.Analytics;
import app.provider.ReCaptchaV3Client;
import app.sync.FetchTask;
import app.rx.single.EmitterConsumer;

public final class StateUpdater implements BiConsumer {
    public final Object argument;
    public final int kind;
    public final Object target;

    /**
     * The constructor order is (kind, target, argument): target is the object acted on, and
     * argument is the value compared or passed along. Swapping them fails only when accept
     * performs its casts.
     */
    public StateUpdater(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    public final BiConsumer andThen(BiConsumer biConsumer) {
        return BiConsumer.super.andThen(biConsumer);
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        Object obj3 = this.argument;
        Object obj4 = this.target;
        switch (this.kind) {
            case 0:
                EntityId entityId = (EntityId) obj;
                Entity placeResults = (PlaceResults) obj2;
                EntryCache entryCache = (EntryCache) obj4;
                // getClass() throws NullPointerException if the captured cache is null, before any
                // lookup is made.
                entryCache.getClass();
                // Example: with captured id A, a call (k, value with id A) removes key k, while a
                // value with id B leaves the cache untouched.
                if (((CardData) placeResults.data).id.equals((EntityId) obj3)) {
                    entryCache.entries.remove(entityId);
                    return;
                }
                return;
            case 1:
                EntityId entityId2 = (EntityId) obj;
                Entity wrappedValue = (WrappedValue) obj2;
                DraftCache draftCache = (DraftCache) obj4;
                draftCache.getClass();
                if (((CardData) wrappedValue.data).id.equals((EntityId) obj3)) {
                    draftCache.drafts.remove(entityId2);
                    return;
                }
                return;
            case 2:
                Collection selected = (Collection) obj;
                Collection merchants = (Collection) obj2;
                PaymentPresenter paymentPresenter = (PaymentPresenter) obj4;
                paymentPresenter.getClass();
                int i = ParamDefaults.DEFAULT_KIND;
                Analytics.trackBare("Wallet_Create_ChooseCompany");
                paymentPresenter.pendingRequest = (Quote) obj3;
                // A non-empty partial selection keeps the full list on the presenter and reports
                // the selection with true. An empty or full selection, such as 3 of 3, clears the
                // stored list and reports all merchants with false.
                if (!selected.isEmpty() && selected.size() < merchants.size()) {
                    paymentPresenter.merchants = merchants;
                    paymentPresenter.updateState(RequestType.REQUEST_MERCHANT, new MerchantListEvent(selected, true));
                    return;
                } else {
                    paymentPresenter.merchants = null;
                    paymentPresenter.updateState(RequestType.REQUEST_MERCHANT, new MerchantListEvent(merchants, false));
                    return;
                }
            default:
                String action = (String) obj;
                SingleEmitter singleEmitter = (SingleEmitter) obj2;
                ReCaptchaV3Client reCaptchaClient = (ReCaptchaV3Client) obj4;
                reCaptchaClient.getClass();
                // Single.defer postpones the fetch until subscription, so each call to accept
                // starts a new FetchTask for the given action.
                Single single = Single.defer((io.reactivex.rxjava3.functions.Supplier) new FetchTask(reCaptchaClient, (ReadyClient) obj3, action, 3));
                Objects.requireNonNull(singleEmitter);
                // Setting the subscription as the emitter's disposable means that disposing the
                // outer Single also disposes the fetch. The two EmitterConsumers receive success
                // and error, in that order.
                singleEmitter.setDisposable(single.subscribe(new EmitterConsumer(singleEmitter, 2), new EmitterConsumer(singleEmitter, 1)));
                return;
        }
    }
}
