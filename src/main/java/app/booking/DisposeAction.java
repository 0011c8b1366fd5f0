/*
 * Runs one of two Rx actions against a ChildManagerState, chosen by kind. Kind 0 hides the
 * add-card progress, disposes and forgets any running subscription, then passes the collected
 * results to the owning controller. Every other kind only forgets the subscription reference
 * without disposing it.
 */
package app.booking;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;

import java.util.LinkedList;

import app.threeds.ChildManagerState;

public final class DisposeAction implements Action {

  public final ChildManagerState holder;
  public final int kind;

  public DisposeAction(ChildManagerState holder, int kind) {
    this.kind = kind;
    this.holder = holder;
  }

  @Override
  public final void run() {
    int type = kind;
    switch (type) {
      case 0:
        ChildManagerState state = holder;
        // For kind 0 the state's owner must be an AddCreditCardController.
        AddCreditCardController controller = (AddCreditCardController) state.owner;
        controller.setProgressVisible(false);
        Disposable disposable = (Disposable) state.currentDisposable;
        // The id is cleared together with the disposable, and only when a disposable existed.
        if (disposable != null) {
          disposable.dispose();
          state.currentDisposable = null;
          state.currentId = null;
        }
        // Results are delivered even when no subscription was running.
        controller.handlePaymentResults((LinkedList) state.results);
        break;

      default:
        state = holder;
        state.currentDisposable = null;
    }
  }
}
