package viewcompat;

import android.view.View;

import java.util.WeakHashMap;

/**
 * Per-view state kept beside the views without holding them alive.
 */
public final class ViewCompat2 {

    /** Values kept for each view, dropped when the view is collected. */
    public static final WeakHashMap<View, Object> viewMap = new WeakHashMap<>();

    private ViewCompat2() {
    }
}
