package app.scroll;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A list's scrollbar as its show/hide animation fades it: the track drawn behind, the thumb on
 * top, and the view redrawn on each animation step.
 */
public final class ZoomAnimator {
    public final View view;
    public final Drawable backgroundDrawable;
    public final Drawable iconDrawable;

    public ZoomAnimator(View view, Drawable backgroundDrawable, Drawable iconDrawable) {
        this.view = view;
        this.backgroundDrawable = backgroundDrawable;
        this.iconDrawable = iconDrawable;
    }
}
