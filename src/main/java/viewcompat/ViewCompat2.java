package viewcompat;

import android.os.Build;
import android.view.ContentInfo;
import android.view.View;

import app.wrapper3.ValueHolder;

import java.util.WeakHashMap;

/**
 * Per-view state kept beside the views without holding them alive.
 */
public final class ViewCompat2 {

    /** Values kept for each view, dropped when the view is collected. */
    public static final WeakHashMap<View, Object> viewMap = new WeakHashMap<>();

    private ViewCompat2() {
    }

    /**
     * Offers the content to the view's receivers; returns what they left over, or null when they
     * took all of it. Below API 31 no receiver is registered, so all of it is left over.
     */
    public static ContentPayload performReceive(View view, ContentPayload payload) {
        if (Build.VERSION.SDK_INT >= 31) {
            ContentInfo remaining = view.performReceiveContent(payload.compat.getContentInfo());
            return remaining == null ? null : new ContentPayload(new ValueHolder(remaining));
        }
        return payload;
    }
}
