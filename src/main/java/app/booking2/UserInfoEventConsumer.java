/*
 * Routes each value from an RxJava stream to a card view by the kind fixed at construction: kind 0
 * casts it to a card item and updates the pending step, and any other kind stores it as provider
 * flags.
 */
package app.booking2;

import app.payment.card.CardItem;
import app.format2.ProviderFlags;

import io.reactivex.rxjava3.functions.Consumer;

public final class UserInfoEventConsumer implements Consumer {
   public final int kind;
   public final CreditCardView presenter;

   public UserInfoEventConsumer(CreditCardView presenter, int kind) {
      this.kind = kind;
      this.presenter = presenter;
   }

   @Override
   public final void accept(Object o) {
      switch (kind) {
         case 0:
            CardItem item = (CardItem)o;
            presenter.updatePendingStep(item);
            break;

         default:
            ProviderFlags flags = (ProviderFlags)o;
            presenter.store = flags;
      }
   }
}
