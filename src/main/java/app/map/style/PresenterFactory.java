/*
 * Builds objects for Function-based lookups, with kind selecting one of three recipes and the
 * three constructor objects read differently per kind. Kind 0 serves computeIfAbsent in
 * MarkerUpdateConsumer. It makes a driver-location marker for a missing key, styles it from the
 * key's hash, turns it to the location's bearing and hands it to the TagStore's listener before
 * returning it. Kind 1 wraps a KeyValueEntry in a NotificationItem, and any other kind turns an
 * entry whose key is a TripActionType into a ServiceNoteItem.
 */
package app.map.style;

import app.presenter.state.TripActionType;


import java.util.function.Consumer;
import java.util.function.Function;

import app.maps.marker.MapMarker;
import app.maps.marker.DriverLocationMarker;

import app.map.icons.MarkerIconSource;
import app.events.TagStore;
import app.key.CacheKey;
import app.util4.KeyValueEntry;
import app.format.NumberFormatter;
import app.format.MeasureFormatter;
import app.passenger.ui2.ServiceNoteItem;
import app.coupons.CouponDetails;
import notifications.NotificationItem;
import app.contacts.ContactSource;
import util.handler.Clock;
import app.stops.StopLabels;

import app.payment3.EntityId;
import app.payment3.Location2;

public final class PresenterFactory implements Function {
  public final int kind;
  public final Object source;
  public final Object helper;
  public final Object extra;

  /**
   * The argument order is source, helper, extra, then kind. Kind 0 expects a TagStore, a CacheKey
   * and a Location2, kind 1 expects CouponDetails, StopLabels and ContactSource, and other kinds
   * expect CouponDetails, NumberFormatter and MeasureFormatter.
   */
  public PresenterFactory(Object source, Object helper, Object extra, int kind) {
    this.kind = kind;
    this.source = source;
    this.helper = helper;
    this.extra = extra;
  }

  @Override
  public final Function andThen(Function after) {
    int i = kind;
    return Function.super.andThen(after);
  }

  @Override
  public final Object apply(Object o) {
    switch (kind) {
      case 0: {
        EntityId identifier = (EntityId) o;
        TagStore tagStore2 = (TagStore) source;
        Clock clock4 = (Clock) tagStore2.clock;
        MapMarker mapMarker = new DriverLocationMarker(clock4);
        int position = ((CacheKey) helper).hash;
        mapMarker.setStyle(new MarkerIconSource(position));
        Location2 location = (Location2) extra;
        // A key without a location leaves the rotation unset.
        if (location != null) {
          mapMarker.setRotation(location.bearing);
        }
        Consumer info = (Consumer) tagStore2.listener;
        // The listener sees the marker before computeIfAbsent stores it in the map.
        info.accept(mapMarker);
        return mapMarker;
      }
      case 1: {
        KeyValueEntry entry4 = (KeyValueEntry) o;
        CouponDetails couponDetails = (CouponDetails) source;
        StopLabels stopLabels = (StopLabels) helper;
        ContactSource contactSource = (ContactSource) extra;
        NotificationItem couponItem = new NotificationItem(entry4, couponDetails, stopLabels, contactSource);
        return couponItem;
      }
      default: {
        KeyValueEntry entry = (KeyValueEntry) o;
        TripActionType first = (TripActionType) entry.key;
        Object second = entry.value;
        NumberFormatter numberFormatter = (NumberFormatter) helper;
        MeasureFormatter measureFormatter = (MeasureFormatter) extra;
        CouponDetails couponDetails = (CouponDetails) source;
        ServiceNoteItem serviceNoteItem = new ServiceNoteItem(first, second, couponDetails, numberFormatter, measureFormatter);
        return serviceNoteItem;
      }
    }
  }

  public final Function compose(Function before) {
    int i = kind;
    return Function.super.compose(before);
  }
}
