/*
 * Waits for a view to be measured, then starts a mode 0 HeightAnimation that grows it from zero
 * height.
 */
package app.photo;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;

public final class HeightAnimationStarter implements ViewTreeObserver.OnPreDrawListener {
    public final View view;
    public final int duration;

    public HeightAnimationStarter(View target, int duration) {
        this.view = target;
        this.duration = duration;
    }

    @Override
    public final boolean onPreDraw() {
        View targetView = this.view;
        int targetHeight = targetView.getLayoutParams().height;
        int actualHeight = targetView.getMeasuredHeight();
        if (actualHeight <= 0) {
            // The view is not measured yet, so this frame is allowed to draw and the listener
            // stays registered for a later pass.
            return true;
        } else {
            // The listener is removed so it runs only once. Returning false afterwards skips this
            // frame, so the view is not drawn at full height before it drops to 0.
            targetView.getViewTreeObserver().removeOnPreDrawListener(this);
            Animation anim = new HeightAnimation(this, targetHeight, actualHeight, 0);
            targetView.getLayoutParams().height = 0;
            targetView.requestLayout();
            anim.setDuration(this.duration);
            targetView.startAnimation(anim);
            return false;
        }
    }
}
