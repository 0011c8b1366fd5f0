package app.ui.screen;

import app.eta.ObservingPresenter;
import node.ViewNode;

import java.util.function.Function;

/**
 * Adds no state beyond ObservingPresenter.
 */
public final class ScreenPresenterFactory extends ObservingPresenter {
   public ScreenPresenterFactory(ViewNode presenter, Function factory) {
      super(presenter, factory);
   }
}
