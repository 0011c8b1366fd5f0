package animation;

import android.view.View;

/**
 * Listener for the animations of one view: told when an animation starts, ends or is cancelled.
 */
public interface AnimationSettings {
    void onAnimationStart(View view);

    void onAnimationEnd(View view);

    void onAnimationCancel(View view);
}
