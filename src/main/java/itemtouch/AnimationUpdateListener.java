package itemtouch;

import app.scroll.ZoomAnimator;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Update listener shared by several owners; kind decides how instance is cast and what is updated.
 */
public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object instance;
    public final int kind;

    public AnimationUpdateListener(Object obj, int i) {
        this.kind = i;
        this.instance = obj;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (kind) {
            // Mirrors animator progress into SwipeAnimationListener.fraction.
            case 0:
                ((SwipeAnimationListener) instance).fraction = valueAnimator.getAnimatedFraction();
                return;
            case 1:
                // Scales the animated value to an alpha, truncating: 0.5 gives 127.
                int floatValue = (int) (((Float) valueAnimator.getAnimatedValue()).floatValue() * 255.0f);
                ZoomAnimator zoomAnimator = (ZoomAnimator) instance;
                zoomAnimator.backgroundDrawable.setAlpha(floatValue);
                zoomAnimator.iconDrawable.setAlpha(floatValue);
                zoomAnimator.view.invalidate();
                return;
            case 2:
                float floatValue2 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                p4.g_2 materialShapeDrawable = ((BottomSheetBehavior) instance).i;
                if (materialShapeDrawable != null) {
                    p4.f_2 materialShapeDrawableState = materialShapeDrawable.a;
                    // Invalidates only when the value differs from the stored one, skipping
                    // redundant redraws.
                    if (materialShapeDrawableState.j != floatValue2) {
                        materialShapeDrawableState.j = floatValue2;
                        materialShapeDrawable.e = true;
                        materialShapeDrawable.invalidateSelf();
                        return;
                    }
                    return;
                }
                return;
            default:
                ((TextInputLayout) instance).j1.k(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
        }
    }
}
