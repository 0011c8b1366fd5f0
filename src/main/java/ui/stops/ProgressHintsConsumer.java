/*
 * Rx consumer that posts to a StopEditorPresenter: id 0 forwards a Boolean as SHOW_PROGRESS, and
 * any other id forwards a List as SHOW_HINTS.
 */
package ui.stops;

import app.presenter.state.PickupDestinationState;

import java.util.List;

public final class ProgressHintsConsumer
  implements io.reactivex.rxjava3.functions.Consumer {

  public final int id;
  public final StopEditorPresenter presenter;

  public ProgressHintsConsumer(final StopEditorPresenter presenter, int id) {
    this.id = id;
    this.presenter = presenter;
  }

  @Override
  public final void accept(final Object val) {
    switch (id) {
        case 0 -> {
          final Boolean progress = (Boolean) val;
          final PickupDestinationState x = PickupDestinationState.SHOW_PROGRESS;
          this.presenter.postState(x, progress);
      }
        default -> {
          // Any value that is not a List throws ClassCastException here.
          final List hints = (List) val;
          final PickupDestinationState x = PickupDestinationState.SHOW_HINTS;
          this.presenter.postState(x, hints);
      }
    }
  }
}
