/*
 * Consumer of RegionPhoneCode values for an AddCreditCardController, which StateConsumer feeds
 * through Optional.ifPresent. Kind 0 sets the selected phone code and dispatches it only when it
 * differs by reference. Any other kind sets the default code, then refreshes the add-card
 * enablement and the cardholder info.
 */
package app.booking;

import app.state3.CardAction;
import app.support.RegionPhoneCode;


import java.util.function.Consumer;

public final class SelectionConsumer implements Consumer {

  public final AddCreditCardController presenter;
  public final int kind;

  public SelectionConsumer(AddCreditCardController presenter, int kind) {
    this.kind = kind;
    this.presenter = presenter;
  }

  @Override
  public final void accept(Object obj) {
    int type = kind;
    RegionPhoneCode phoneCode = (RegionPhoneCode) obj;
    switch (type) {
      case 0:
        AddCreditCardController controller = presenter;
        // Reference comparison: emitting the same instance again dispatches nothing.
        if (controller.phoneCode != phoneCode) {
          controller.phoneCode = phoneCode;
          CardAction action = CardAction.SET_PHONE_CODE;
          controller.dispatch(action, phoneCode);
        }
        return;
      default:
        controller = presenter;
        controller.defaultPhoneCode = phoneCode;
        controller.updateAddCardEnabled();
        controller.showCardholderInfo();
    }
  }

  public final java.util.function.Consumer andThen(java.util.function.Consumer consumer) {
    int type = kind;
    return Consumer.super.andThen(consumer);
  }
}
