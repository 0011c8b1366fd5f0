package app.velvelio;

import android.view.View;

import com.facebook.appevents.codeless.internal.ViewHierarchy;

/**
 * Reads what a view shows as text, the way the SDK's view hierarchy reads it (a TextView's text,
 * a Spinner's selected item, ...); empty when the view shows none.
 */
public final class TextViewUtils {
    private TextViewUtils() {
    }

    public static String getText(View view) {
        return ViewHierarchy.getTextOfView(view);
    }
}
