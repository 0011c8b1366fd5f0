/*
 * Java Consumer that serves as a stop presenter's action sink; every branch, including the
 * default, casts the value to StopActionEvent and calls StopEditorPresenter.onAction.
 */
package ui.stops;

import app.presenter.state.StopActionEvent;

/**
 * Forwards stop action events to the presenter.
 */
public final class ViewActionConsumer
  implements java.util.function.Consumer {

  /**
   * Selects a branch, but every branch forwards the event in the same way.
   */
  public final int id;
  public final StopEditorPresenter presenter;

  public ViewActionConsumer(StopEditorPresenter presenter, int id) {
    this.id = id;
    this.presenter = presenter;
  }

  @Override
  public final void accept(final Object x) {
    switch (id) {
        case 0 -> presenter.onAction((StopActionEvent)x);
        case 1 -> presenter.onAction((StopActionEvent)x);
        case 2 -> presenter.onAction((StopActionEvent)x);
        default -> presenter.onAction((StopActionEvent)x);
    }
  }
}
