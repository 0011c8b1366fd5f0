/*
 * ViewNode subclass that passes its integer argument straight to the ViewNode constructor.
 */
package app.maps.marker;

import node.ViewNode;

public final class MarkerCollection extends ViewNode {
  public MarkerCollection(int callGuid) {
    super(callGuid);
  }
}
