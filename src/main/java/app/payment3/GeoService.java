/*
 * Geo operations numbered 0 to 7. GeoApiRequest writes the value as field 2, and fromId maps a
 * number back, returning null outside that range.
 */
package app.payment3;

public enum GeoService {

   DIRECTIONS(0),
   DISTANCE(1),
   GEOCODE(2),
   TIME_ZONE(3),
   AUTOCOMPLETE(4),
   PLACE_DETAILS(5),
   NEARBY_PLACES(6),
   NEARBY_PLACE_DETAILS(7),
   ;

   public final int value;

   GeoService(int value) {
      this.value = value;
   }

   /**
    * The cases are kept in step by hand with the constants' values, for example 5 gives
    * PLACE_DETAILS.
    */
   public static GeoService fromId(int value) {
      switch (value) {
         case 0: return DIRECTIONS;
         case 1: return DISTANCE;
         case 2: return GEOCODE;
         case 3: return TIME_ZONE;
         case 4: return AUTOCOMPLETE;
         case 5: return PLACE_DETAILS;
         case 6: return NEARBY_PLACES;
         case 7: return NEARBY_PLACE_DETAILS;
         default: return null;
      }
   }

}
