package app.threeds;

import app.booking.AddCreditCardController;
import app.booking.DispatchConsumer;
import app.booking.DisposeAction;
import app.checkout.Navigator;
import app.dispatch5.DispatchingConsumer;
import app.navigation.ScreenSupplier;
import app.payment.card.CardData;
import app.payment.card.CardItem;
import app.payment3.EntityId;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;

/**
 * The 3-D Secure steps of one card submission (AddCreditCardController.threeDsQueue): the accounts
 * that still need a step, by account id, the ids whose step has started or ended, the results
 * received so far (at most one per account), and the step now running with its subscription.
 * The controller creates the collections and clears them before each submission.
 */
public final class ChildManagerState {
    /**
     * The controller that owns the queue (an AddCreditCardController) and receives the results.
     */
    public Object owner;
    /**
     * Accounts waiting for a 3-D Secure step, keyed by account id; an account leaves the map when
     * its result arrives.
     */
    public HashMap<EntityId, CardItem> pendingItems;
    public HashSet<EntityId> activeIds;
    public HashSet<EntityId> finishedIds;
    /**
     * One result per account, in the order the accounts first reported.
     */
    public LinkedList<CardItem> results;
    /**
     * The account whose step is on screen, and the subscription of that step; both are cleared
     * together.
     */
    public EntityId currentId;
    public Disposable currentDisposable;

    /**
     * Starts the 3-D Secure step of the next waiting account, one at a time: nothing happens while
     * a step runs or when every waiting account has started or ended. The account stays in
     * pendingItems until its result arrives; its page opens as a child of the owner (the registry
     * hands the page's id to DispatchingConsumer kind 4, which shows the 3-D Secure activity), and
     * the created page goes to complete through DispatchConsumer kind 0.
     */
    public void startNext() {
        if (currentId != null) {
            return;
        }
        for (Map.Entry<EntityId, CardItem> entry : pendingItems.entrySet()) {
            EntityId accountId = entry.getKey();
            if (activeIds.contains(accountId) || finishedIds.contains(accountId)) {
                continue;
            }
            CardItem item = entry.getValue();
            CardData data = (CardData) item.data;
            activeIds.add(accountId);
            currentId = accountId;
            Navigator controller = (Navigator) owner;
            ScreenSupplier page = new ScreenSupplier(this, data.threeDsUrl, data.threeDsPageBody, item, 4);
            java.util.function.Supplier factory = () -> {
                Object created = page.get();
                Maybe.just(created).subscribe(new DispatchConsumer(this, 0));
                return created;
            };
            Maybe shown = controller.controllerRegistry.createDeferred(controller, factory, new DispatchingConsumer(this, 4));
            controller.disposables.add(shown.subscribe());
            return;
        }
    }

    /**
     * Follows the running step's page until it closes; then DisposeAction kind 0 ends the step and
     * hands the results gathered so far to the owner.
     */
    public void complete(Completable pageClosed) {
        currentDisposable = pageClosed.subscribe(new DisposeAction(this, 0));
    }

    /** Hands the results gathered so far (one per account) to the owning card screen. */
    public void publishResults() {
        ((AddCreditCardController) owner).handlePaymentResults(new ArrayList<>(results));
    }
}
