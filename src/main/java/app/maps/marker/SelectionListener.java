/*
 * Consumer that forwards a selected item to its presenter's marker collection until it is closed.
 */
package app.maps.marker;


import node.ViewNode;
import app.presentation3.BaseScreenFragment;

import java.util.function.Consumer;

public final class SelectionListener implements Consumer {
  public boolean closed;
  public final MapPresenter owner;

  public SelectionListener(MapPresenter owner2) {
    owner = owner2;
  }

  @Override
  public final void accept(Object item) {
    BaseScreenFragment value = (BaseScreenFragment) item;
    // Once closed by attachListener, selections are ignored; a changed item clears the old one
    // first, null only clears, and reselecting the same item calls setValue again.
    if (!closed) {
      MapPresenter wrapper = owner;
      BaseScreenFragment oldValue = wrapper.selectedItem;
      ViewNode collection = wrapper.markerCollection;
      if (value != oldValue) {
        if (oldValue != null) {
          collection.clearValue(oldValue);
        }
      }
      wrapper.selectedItem = value;
      if (value != null) {
        collection.setValue(value);
      }
    }
  }

  public final Consumer andThen(Consumer consumer) {
    return Consumer.super.andThen(consumer);
  }
}
