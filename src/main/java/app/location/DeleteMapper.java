/*
 * Turns events into MessageStore update Completables for ActionBinder. Kind 0 expects an
 * UpdateBrandMerchantRequest, kind 1 expects an EntityId, and any other kind treats the value as a
 * SharedInstance reset; each action is wrapped with Completable.fromAction, so nothing runs until
 * subscription.
 */
package app.location;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;

import app.payment2.UpdateBrandMerchantRequest;

import app.payment3.EntityId;

import app.reset.SharedInstance;

import app.authentication.DeferredTaskAction;

import analytics.DispatchingAction;

import messaging.store.MessageStore;

public final class DeleteMapper implements Function {
    public final int kind;
    public final MessageStore messageStore;

    public DeleteMapper(MessageStore messageStore, int kind) {
      this.kind = kind;
      this.messageStore = messageStore;
    }

    @Override
    public final Object apply(Object i) {
      switch (kind) {
        case 0: {
          // A value of the wrong type fails with ClassCastException inside apply, and
          // flatMapCompletable reports that as a stream error.
          UpdateBrandMerchantRequest request = (UpdateBrandMerchantRequest) i;
          return Completable.fromAction(new DispatchingAction(12, messageStore, request));
        }
        case 1: {
          EntityId id = (EntityId) i;
          return Completable.fromAction(new DispatchingAction(13, messageStore, id));
        }
        default: {
          SharedInstance shared = (SharedInstance) i;
          // Unlike ActionMapper, the reset action receives the whole store rather than one of its
          // maps.
          return Completable.fromAction(new DeferredTaskAction(messageStore, 17));
        }
      }
    }
}
