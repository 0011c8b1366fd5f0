/*
 * Builds a ripple drawable whose content is a white oval inset by the stroke width on every side,
 * with the ripple color taken from an attribute looked up through IntentLauncher.resolveAttr.
 * getRippleDrawable only delegates to the private builder.
 */
package app.ripple;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;

import androidx.annotation.NonNull;

import compat.ColorResolver;

import attrs.IntentLauncher;

/**
 * Internal utility class for common ripple functionality.
 */
public abstract class RippleUtils {

  public static Drawable getRippleDrawable(Context context, int strokeWidth) {
    return buildRippleDrawable(context, strokeWidth);
  }

  private static Drawable buildRippleDrawable(@NonNull Context context, int strokeWidth) {
    final GradientDrawable shapeDrawable = new GradientDrawable();
    shapeDrawable.setColor(Color.WHITE);
    shapeDrawable.setShape(GradientDrawable.OVAL);

    // A stroke width of 4 places the oval 4 pixels in from each edge of the bounds.
    final InsetDrawable contentDrawable =
            new InsetDrawable(shapeDrawable, strokeWidth, strokeWidth, strokeWidth, strokeWidth);

    final ColorStateList backgroundList = ColorStateList.valueOf(Color.TRANSPARENT);

    final TypedValue colorAttribute = IntentLauncher.resolveAttr(context, 2130968852);

    ColorStateList rippleColorList = null;
    // A resolved value carries either a resource id, which is loaded through ColorResolver, or an
    // inline color in data, which becomes a single-color list.
    if (colorAttribute != null) {
      if (colorAttribute.resourceId != 0) {
        rippleColorList = ColorResolver.resolveColor(context, colorAttribute.resourceId);
      }
      else {
        rippleColorList = ColorStateList.valueOf(colorAttribute.data);
      }
    }

    // If nothing resolved, or the resource gave null, the ripple falls back to transparent.
    if (rippleColorList == null) {
      rippleColorList = backgroundList;
    }

    // With a null mask, the ripple is masked by the content layer, the inset oval.
    return new RippleDrawable(rippleColorList, null, contentDrawable);
  }
}
