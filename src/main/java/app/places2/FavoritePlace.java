/*
 * Turns a saved place entry into a list item with a display address and label, and tells a diffing
 * list how to compare items. Identity rests on the entry id and contents on the formatted address
 * and label. The FAVORITE payload tags the item's kind.
 */
package app.places2;

import java.util.Objects;

import app.payment3.Address2;
import app.payment3.Location2;
import app.payment3.WaypointType;

import app.util4.CombinedLabel;
import app.util4.GeoMath;

import app.places.PlaceEntry;

import sectionlist.Diffable;

import app.geo.AddressGeocoder;

public final class FavoritePlace implements Diffable {
   public final String address;
   public final String label;
   public final int sourceId;

   public FavoritePlace(PlaceEntry entry, AddressGeocoder geocoder) {
      this.sourceId = entry.id;
      Address2 placeAddress = entry.waypoint.address;
      String title = entry.customFavouriteType; // the name it was saved under
      CombinedLabel combined = new CombinedLabel();
      WaypointType waypointType = WaypointType.ADDRESS_POINT;
      // The bearing is reset to 0 on the location handed to the formatter.
      Location2 location = GeoMath.withUpdatedBearing(placeAddress, 0.0F);
      geocoder.formatter.formatAddress(combined, waypointType, placeAddress, title, location, false, true);
      // The formatter writes its output into the CombinedLabel; its primary and secondary strings
      // become address and label.
      this.address = combined.primary;
      this.label = combined.secondary;
   }

   @Override
   public Object getPayload() {
      return PlaceKind.FAVORITE;
   }

   @Override
   public boolean isSameContent(Diffable other) {
      PlaceKind kind = PlaceKind.FAVORITE;
      Object payload = other.getPayload();
      boolean same = false;
      // The payload is compared by reference before the cast, so items of another kind return
      // false instead of being cast.
      if(kind == payload) {
         FavoritePlace place = (FavoritePlace)other;
         if(Objects.equals(this.address, place.address) && Objects.equals(this.label, place.label)) {
            same = true;
         }
      }

      return same;
   }

   @Override
   public boolean isSameItem(Diffable other) {
      PlaceKind kind = PlaceKind.FAVORITE;
      Object payload = other.getPayload();
      boolean same = false;
      if(kind == payload) {
         FavoritePlace place = (FavoritePlace)other;
         if(this.sourceId == place.sourceId) {
            same = true;
         }
      }

      return same;
   }
}
