/*
 * Single-constant enum used as the payload that tags FavoritePlace items.
 */
package app.places2;

public enum PlaceKind {
   FAVORITE;

   private PlaceKind() {
   }
}
