/*
 * Filters RxJava items for InstructionViewModel. Kind 0 passes only top-up order messages whose
 * paymentOrderId equals the owner's session. Every other kind passes every item.
 */
package account.presenter;

import io.reactivex.rxjava3.functions.Predicate;

import app.payment2.ApiUpdateTopUpPaymentOrderMessage;

public final class AccountPredicate implements Predicate {
   public final int kind;
   public final InstructionViewModel owner;

   public AccountPredicate(InstructionViewModel owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final boolean test(Object value) {
      switch(this.kind) {
         case 0:
            ApiUpdateTopUpPaymentOrderMessage message = (ApiUpdateTopUpPaymentOrderMessage)value;
            return message.paymentOrder.paymentOrderId.equals(this.owner.session);
         default:
            return true;
      }
   }
}
