/*
 * Stop roles in route order; the presenter branches on their ordinals.
 */
package app.passenger.view;

public enum StopType implements LoginController {
  PICKUP,
  MIDDLE_DROPOFF,
  FINAL_DROPOFF
}
