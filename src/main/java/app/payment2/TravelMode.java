/*
 * Declares seven travel modes, each carrying a fixed integer code from 1 to 7.
 */
package app.payment2;

public enum TravelMode
{
  DRIVING(1),  BICYCLING(2),  FLYING(3),  SAILING(4),  WALKING(5),  TRANSIT(6),  DIRECT(7);
  
  public final int code;
  
  private TravelMode(int paramInt)
  {
    this.code = paramInt;
  }
}
