/*
 * Dispatches one card action on an AddCreditCardController: kind 0 reports that a permission is
 * required, and every other kind starts card scanning.
 */
package app.booking;

import app.state3.CardAction;

public final class EventRunnable implements Runnable {

  public final AddCreditCardController presenter;
  public final int kind;

  public EventRunnable(AddCreditCardController presenter, int kind) {
    this.kind = kind;
    this.presenter = presenter;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        CardAction action = CardAction.SHOW_PERMISSION_REQUIRED;
        presenter.dispatchAction(action);
        return;
      default:
        action = CardAction.SCAN_CARD;
        presenter.dispatchAction(action);
        return;
    }
  }
}
