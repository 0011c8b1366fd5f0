/*
 * Screen presenter that passes its listener registry to the parent and holds three publicly
 * assignable presenter or state references, left null by the constructor.
 */
package app.places2;

import app.ui.screen.AppState;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.ViewListenerRegistry;
import app.ui.screen.ViewPresenter;

import presenter.ScreenPresenter;

public final class PlacesScreen extends ScreenPresenter {
   public ViewPresenter fareSource;
   public AppState destinationSource;
   public SubSimplePresenter pickupSource;

   public PlacesScreen(ViewListenerRegistry options) {
      super(options);
   }
}
