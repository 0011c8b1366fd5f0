/*
 * Callback contract for camera state changes together with the gesture that caused them, plus
 * bearing, view size and location updates.
 */
package app.maps.listener;

import com.google.android.gms.maps.model.LatLng;

import app.map.MapGesture;
import app.map.MapTouchHandler;

public interface MapEventListener {

  void onStateChanged(MapTouchHandler map, MapGesture cause);

  void onBearingChanged(float bearing);

  void onSizeChanged(int w, int h);

  void onLocationChanged(LatLng location);
}
