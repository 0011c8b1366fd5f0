/*
 * Routes Rx emissions for the add-card screen to an AddCreditCardController, chosen by kind.
 * Optional phone codes are unwrapped through SelectionConsumer, and payment result lists and
 * errors both end in handlePaymentResults. One kind shows the preload progress. The default kind
 * applies provider validation flags, refreshes the dependent fields and retries any pending
 * payment last.
 */
package app.booking;

import app.format2.ProviderFlags;
import app.state3.CardAction;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Optional;

import java.util.Collections;
import java.util.List;

public final class StateConsumer implements Consumer {

  public final AddCreditCardController presenter;
  public final int kind;

  public StateConsumer(AddCreditCardController presenter, int kind) {
    this.kind = kind;
    this.presenter = presenter;
  }

  @Override
  public final void accept(Object obj) {
    switch (kind) {
      case 0:
        {
          Optional opt = (Optional) obj;
          AddCreditCardController controller = presenter;
          controller.getClass();
          // Kind 0 feeds the default phone code (SelectionConsumer kind 1), while kind 1 below
          // sets the selected code; an empty Optional does nothing in either case.
          opt.ifPresent(new SelectionConsumer(controller, 1));
          break;
        }
      case 1:
        {
          Optional opt = (Optional) obj;
          AddCreditCardController controller = presenter;
          controller.getClass();
          opt.ifPresent(new SelectionConsumer(controller, 0));
          break;
        }
      case 2:
        List result = (List) obj;
        presenter.handlePaymentResults(result);
        break;

      case 3:
        {
          Throwable e = (Throwable) obj;
          AddCreditCardController controller = presenter;
          controller.logger.error(e);
          // After logging, an empty list is passed, so a failure goes through the same result
          // handling as a success.
          controller.handlePaymentResults(Collections.emptyList());
          break;
        }

      case 4:
        // The emitted value is ignored; any emission shows the preload progress.
        CardAction action = CardAction.SHOW_PRELOAD_PROGRESS;
        Boolean flag = Boolean.valueOf(true);
        presenter.dispatch(action, flag);
        break;

      default:
        ProviderFlags flags = (ProviderFlags) obj;
        AddCreditCardController controller = presenter;
        // The flags are stored first and then read back from the controller for the focus check
        // below.
        controller.validationRules = flags;
        controller.showCardholderInfo();
        ProviderFlags rules = controller.validationRules;
        // Focus jumps to the card number only when PayGate requires the card number and skipping is not
        // allowed; null rules never request focus.
        if (rules != null && rules.cardNumberRequired && !controller.allowSkip) {
          action = CardAction.REQUEST_FOCUS_ON_CARD_NUMBER;
          controller.dispatchAction(action);
        }
        // These refresh calls run on every flags emission, after the optional focus request, with
        // the pending payment retried last.
        controller.showPostalCode();
        controller.updateAddCardEnabled();
        controller.retryPendingPayment();
    }
  }
}
