/*
 * Maps each gallery transition to a pair of enter and exit animation resource ids, and expands a
 * view from zero height to its measured height. The expansion works in two steps: a pre-draw
 * listener waits until the view has a measured height, then a HeightAnimation in mode 0 grows the
 * layout height over the given duration.
 */
package app.photo;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;

import app.logging.Logger;

public abstract class AnimationHelper {
    public static final Logger log = Logger.forClass(AnimationHelper.class);

    /** Returns the enter animation resource id, or 0 when there is none. */
    public static int getEnterAnimationRes(GalleryTransition type) {
        // A null type throws NullPointerException at the switch. DEFAULT_SYSTEM and UNDEFINED log
        // a warning before returning 0, while any other unlisted value returns 0 silently.
        switch (type) {
            case GRID_TO_FULL_SCREEN:
                return 2130771984;
            case FULL_SCREEN_TO_GRID:
                return 2130771983;
            case GRID_TO_TIMELINE:
                return 2130771982;
            case TIMELINE_TO_TO_GRID:
                return 2130771988;
            case DEFAULT_SYSTEM:
            case UNDEFINED:
                log.warn("Trying get res for DEFAULT_SYSTEM animation.");
                return 0;
            default:
                return 0;
        }
    }

    /** Returns the exit animation resource id, or 0 when there is none. */
    public static int getExitAnimationRes(GalleryTransition type) {
        switch (type) {
            case GRID_TO_FULL_SCREEN:
                return 2130771986;
            case FULL_SCREEN_TO_GRID:
                return 2130771987;
            case GRID_TO_TIMELINE:
                return 2130771988;
            case TIMELINE_TO_TO_GRID:
                return 2130771985;
            case DEFAULT_SYSTEM:
            case UNDEFINED:
                log.warn("Trying get res for DEFAULT_SYSTEM animation.");
                return 0;
            default:
                return 0;
        }
    }

    public static void expandWithAnimation(View view, int duration) {
        Animation anim = view.getAnimation();
        if (anim != null) {
            // Cancelling first stops an earlier animation from still changing the height while the
            // new expansion is being measured.
            anim.cancel();
        }
        ViewTreeObserver vto = view.getViewTreeObserver();
        vto.addOnPreDrawListener(new HeightAnimationStarter(view, duration));
        view.setVisibility(View.VISIBLE);
    }
}
