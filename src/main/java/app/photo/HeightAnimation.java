/*
 * Animates a view's layout height frame by frame, either growing it from zero or shrinking it to
 * zero, and writes a final height back when the animation ends or is cancelled.
 */
package app.photo;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Mode 0 expands the view of a {@link HeightAnimationStarter}; any other mode collapses a {@link View} and hides it.
 */
public final class HeightAnimation extends Animation {
    public final int mode;
    public final Object target;
    public final int endHeight;
    public final int startHeight;

    public HeightAnimation(Object target, int start, int end, int mode) {
        this.mode = mode;
        this.target = target;
        // The start argument is stored in endHeight and the end argument in startHeight. When
        // called from HeightAnimationStarter, endHeight is the view's original layout height and
        // startHeight is its measured height.
        this.endHeight = start;
        this.startHeight = end;
    }

    @Override
    public final void applyTransformation(float ratio, Transformation transform) {
        switch (this.mode) {
            case 0:
                HeightAnimationStarter targetAnim = (HeightAnimationStarter) this.target;
                if (ratio == 1.0F) {
                    targetAnim.view.getLayoutParams().height = this.endHeight;
                } else {
                    // Height grows linearly with the ratio, so a measured 300 px at ratio 0.5
                    // gives 150. At ratio 1 the original layout value is restored, which may be a
                    // size constant rather than a pixel count.
                    targetAnim.view.getLayoutParams().height = (int) ((float) this.startHeight * ratio);
                }
                targetAnim.view.requestLayout();
                return;
            default:
                View targetView = (View) this.target;
                if (ratio == 1.0F) {
                    targetView.setVisibility(View.GONE);
                    targetView.getLayoutParams().height = this.endHeight;
                } else {
                    ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
                    // Shrinks from startHeight, so 200 px at ratio 0.25 gives 200 - 50 = 150. On
                    // the last frame the view is hidden and endHeight is written back.
                    layoutParams.height = this.startHeight - (int) ((float) this.startHeight * ratio);
                    targetView.requestLayout();
                }
        }
    }

    @Override
    public final void cancel() {
        switch (this.mode) {
            case 0:
                super.cancel();
                ((HeightAnimationStarter) this.target).view.getLayoutParams().height = this.endHeight;
                return;
            default:
                super.cancel();
                ((View) this.target).getLayoutParams().height = this.endHeight;
        }
    }

    @Override
    public final boolean willChangeBounds() {
        switch (this.mode) {
            case 0:
                return true;
            default:
                return true;
        }
    }
}
