/*
 * ScreenPresenter subclass that only forwards its registry to the superclass. Its three public
 * fields stay null until assigned.
 */
package app.screen;

import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.TextFieldPresenter;
import app.ui.screen.ViewListenerRegistry;

import presenter.ScreenPresenter;

public final class ScreenState extends ScreenPresenter {

   public TextFieldPresenter navigator2;
   public SubSimplePresenter viewState;
   public ScreenPresenterFactory router;


   public ScreenState(ViewListenerRegistry registry) {
      super(registry);
   }
}
