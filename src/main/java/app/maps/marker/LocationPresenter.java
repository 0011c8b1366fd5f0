/*
 * Presenter whose view detachment passes null to attachListener, which closes the selection
 * listener and clears the selection.
 */
package app.maps.marker;

import app.ui.screen.ViewLifecycle;

public abstract class LocationPresenter extends MapPresenter
    implements ViewLifecycle {

  @Override
  public final void onViewDetached(Object parent) {
    ApiClient client = (ApiClient) parent;
    attachListener(null);
  }
}
