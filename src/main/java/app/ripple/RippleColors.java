/*
 * Static ripple color helpers. sanitizeColor turns a null list into a transparent one. On API
 * levels 22 to 27 it logs a warning when the default color is fully transparent but the
 * enabled-and-pressed color is not, and it returns the list unchanged. hasEnabledAndActiveState is
 * true only when a state set has enabled plus focused, pressed or hovered.
 */
package app.ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

public abstract class RippleColors {

  public static final int[] ENABLED_PRESSED_STATE = new int[] {android.R.attr.state_enabled, android.R.attr.state_pressed};

  public static final String TAG = RippleColors.class.getSimpleName();

  public static ColorStateList sanitizeColor(ColorStateList colorStateList) {
    if (colorStateList == null) {
      return ColorStateList.valueOf(Color.TRANSPARENT);
    }

    int currentVersion = Build.VERSION.SDK_INT;
    if (currentVersion >= 22 && currentVersion <= 27) {
      if (Color.alpha(colorStateList.getDefaultColor()) == 0
              && Color.alpha(colorStateList.getColorForState(ENABLED_PRESSED_STATE, Color.TRANSPARENT)) != 0) {
        Log.w(TAG,
                "Use a non-transparent color for the default color as it will be used to finish ripple "
                        + "animations.");
      }
    }

    return colorStateList;
  }

  public static boolean hasEnabledAndActiveState(int[] compatStateSet) {
    boolean enabled = false;
    boolean activeState = false;
    // Order does not matter. {pressed, enabled} gives true, while {enabled} alone or {pressed}
    // alone gives false.
    for (int state : compatStateSet) {
      if (state == android.R.attr.state_enabled) {
        enabled = true;
      }
      else if (state == android.R.attr.state_focused
              || state == android.R.attr.state_pressed
              || state == android.R.attr.state_hovered) {
        activeState = true;
      }
    }

    return enabled && activeState;
  }

}
