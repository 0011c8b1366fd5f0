/*
 * Per-frame callback shared by several animators, where kind chooses what the current value
 * drives. It can drive the progress fraction of a SwipeAnimationListener, the alpha of a
 * ZoomAnimator's two drawables, the corner interpolation of a bottom sheet's background shape, or
 * the hint expansion of a text input. The last two reach private fields of the Material components
 * through reflection on every frame, so a failed field lookup surfaces as an IllegalStateException
 * from inside the animation update.
 */
package itemtouch;

import app.scroll.ZoomAnimator;

import android.animation.ValueAnimator;

import java.lang.reflect.Field;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.internal.CollapsingTextHelper;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.textfield.TextInputLayout;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object instance;
    /**
     * Selects the branch in onAnimationUpdate; 0, 1 and 2 are matched explicitly, and every other
     * value takes the text-input branch.
     */
    public final int kind;

    public AnimationUpdateListener(Object obj, int i) {
        this.kind = i;
        this.instance = obj;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (kind) {
            case 0:
                ((SwipeAnimationListener) instance).fraction = valueAnimator.getAnimatedFraction();
                return;
            case 1:
                // Maps an animated value in 0..1 to an alpha in 0..255, truncating the result; 0.5
                // gives 127.5, which becomes 127.
                int floatValue = (int) (((Float) valueAnimator.getAnimatedValue()).floatValue() * 255.0f);
                ZoomAnimator zoomAnimator = (ZoomAnimator) instance;
                zoomAnimator.backgroundDrawable.setAlpha(floatValue);
                zoomAnimator.iconDrawable.setAlpha(floatValue);
                // Redraws so the new alpha shows on the next frame.
                zoomAnimator.view.invalidate();
                return;
            case 2:
                float floatValue2 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // The sheet's background shape is private to BottomSheetBehavior; its corner
                // interpolation is set the way the behavior's own animator sets it.
                MaterialShapeDrawable materialShapeDrawable = (MaterialShapeDrawable) privateField(BottomSheetBehavior.class, instance, "materialShapeDrawable");
                if (materialShapeDrawable != null) {
                    // setInterpolation invalidates only when the value differs from the stored
                    // one, skipping redundant redraws.
                    materialShapeDrawable.setInterpolation(floatValue2);
                    return;
                }
                return;
            default:
                ((CollapsingTextHelper) privateField(TextInputLayout.class, instance, "collapsingTextHelper")).setExpansionFraction(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
        }
    }

    /** A field the Material component keeps to itself. */
    private static Object privateField(Class<?> owner, Object target, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            // Wraps missing-field and access failures so that callers need no checked exception.
            throw new IllegalStateException(e);
        }
    }
}
