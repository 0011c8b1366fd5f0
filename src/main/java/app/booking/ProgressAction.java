/*
 * Rx action for an AddCreditCardController: kind 0 forgets the pending subscription reference, and
 * any other kind hides the preload progress by dispatching SHOW_PRELOAD_PROGRESS with false.
 */
package app.booking;

import app.state3.CardAction;

import io.reactivex.rxjava3.functions.Action;

public final class ProgressAction implements Action {

  public final AddCreditCardController presenter;
  public final int kind;

  public ProgressAction(AddCreditCardController presenter, int kind) {
    this.kind = kind;
    this.presenter = presenter;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        // Only the reference is dropped; nothing is disposed here.
        presenter.pendingSubscription = null;
        break;

      default:
        CardAction action = CardAction.SHOW_PRELOAD_PROGRESS;
        Boolean isDataVisible = Boolean.valueOf(false);
        presenter.dispatch(action, isDataVisible);
    }
  }
}
