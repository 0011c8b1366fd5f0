/*
 * A stop-list row built from an address label, a stop type and a wait time. List diffing matches
 * rows by address, and treats only unchanged pickup or final-dropoff rows as having the same
 * content.
 */
package app.passenger.view;

import java.util.Objects;

import sectionlist.Diffable;

import app.util4.CombinedLabel;

public final class StopItem extends ClientHolder implements Diffable {
  public final StopType type;
  public final String addressLine;
  public final String addressDetail;
  public final long waitMillis;

  public StopItem(CombinedLabel label, StopType type, long waitMillis) {
    // A null label leaves both address strings null.
    super(type, waitMillis, label != null ? label.primary : null, label != null ? label.secondary : null);
    this.type = type;
    this.addressLine = label != null ? label.primary : null;
    this.addressDetail = label != null ? label.secondary : null;
    this.waitMillis = waitMillis;
  }

  @Override
  public final Object getPayload() {
    return type;
  }

  @Override
  public final boolean isSameItem(Diffable other) {
    StopItem store = (StopItem) other;
    boolean sameLabel = Objects.equals(addressLine, store.addressLine);
    boolean sameDetail = Objects.equals(addressDetail, store.addressDetail);
    return sameLabel && sameDetail;
  }

  @Override
  public final boolean isSameContent(Diffable other) {
    Object otherState = other.getPayload();
    StopType state = this.type;
    boolean isSameState = state == otherState;
    boolean isPickupOrDropoff = (state == StopType.PICKUP)
        || (state == StopType.FINAL_DROPOFF);
    return isSameState && isPickupOrDropoff;
  }
}
