package app.threeds;

import app.payment.card.CardItem;
import app.payment3.EntityId;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;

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
}
