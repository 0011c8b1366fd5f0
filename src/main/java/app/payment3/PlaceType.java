/*
 * Lists place kinds, each carrying a fixed numeric value from 1 to 5.
 */
package app.payment3;

public enum PlaceType {
  GEOCODE(1),
  ADDRESS(2),
  ESTABLISHMENT(3),
  REGIONS(4),
  CITIES(5);

  public final int value;

  private PlaceType(int value) {
    this.value = value;
  }
}
