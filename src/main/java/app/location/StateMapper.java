/*
 * Maps payment account events to ChatIndex updates for CollectionBinder. Kind 0 takes a CardItem
 * and applies two StoreUpdateActions in sequence, chosen by the card's status. Kind 1 takes an
 * EntityId and updates whichever stored item matches it, and any other kind resets the index.
 */
package app.location;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;

import app.payment.card.CardItem;
import app.payment.card.CardData;

import app.payment2.PaymentAccountStatus;

import app.payment3.EntityId;

import app.reset.SharedInstance;

import app.authentication.DeferredTaskAction;

import messaging.store.ChatIndex;
import messaging.store.StoreUpdateAction;

public final class StateMapper
    implements Function {
  public final int kind;
  public final ChatIndex owner;

  public StateMapper(ChatIndex owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final Object apply(Object x) {
    switch (kind) {
      case 0: {
        final CardItem cardItem = (CardItem) x;

        PaymentAccountStatus status = ((CardData) cardItem.data).status;
        // Only ACCEPTED and ACCEPTED_PENDING count as accepted, so every other status, including
        // null, goes to the else branch.
        boolean shouldAdd = status == PaymentAccountStatus.ACCEPTED
            || status == PaymentAccountStatus.ACCEPTED_PENDING;

        if (shouldAdd) {
          // andThen runs action 3 only after action 2 completes, so if action 2 throws, action 3
          // is skipped.
          return Completable.fromAction(new StoreUpdateAction(owner, cardItem, 2))
              .andThen(new CompletableFromAction(new StoreUpdateAction(owner, cardItem, 3)));
        } else {
          // Order matters here too, since action 1 must complete before action 0 runs.
          return Completable.fromAction(new StoreUpdateAction(owner, cardItem, 1))
              .andThen(new CompletableFromAction(new StoreUpdateAction(owner, cardItem, 0)));
        }
      }
      case 1:
        final EntityId entityId = (EntityId) x;
        Completable done = CompletableEmpty.INSTANCE;
        // byThread is checked first, and pendingById is consulted only when byThread has no item;
        // an id found in neither map yields an empty Completable that completes at once.
        final CardItem oldItem = (CardItem) owner.byThread.get(entityId);
        if (oldItem != null) {
          done = Completable.fromAction(new StoreUpdateAction(owner, oldItem, 1));
        } else {
          final CardItem pendingItem = (CardItem) owner.pendingById.get(entityId);
          if (pendingItem != null) {
            done = Completable.fromAction(new StoreUpdateAction(owner, pendingItem, 2));
          }
        }
        return done;
      default: {
        SharedInstance shared = (SharedInstance) x;
        return Completable.fromAction(new DeferredTaskAction(owner, 18));
      }
    }
  }
}
