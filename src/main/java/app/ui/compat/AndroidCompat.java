/*
 * Static one-call wrappers around platform methods from recent API levels, letting callers keep
 * such calls behind an SDK check, as EditFactory does for removeCursorDrawable at API 29 and
 * above.
 */
package app.ui.compat;

import android.app.NotificationManager;
import android.app.Person;
import android.content.Context;
import android.content.LocusId;
import android.content.pm.ShortcutInfo;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AndroidCompat {
    /**
     * Passing null clears any notification delegate previously set for this app.
     */
    public static void disableGmsDelegate(NotificationManager manager) {
        manager.setNotificationDelegate((String)null);
    }

    public static void enableGmsDelegate(NotificationManager manager) {
        manager.setNotificationDelegate("com.google.android.gms");
    }

    /**
     * Always sets long-lived to false; there is no way to pass true.
     */
    public static void clearLongLived(ShortcutInfo.Builder builder) {
        builder.setLongLived(false);
    }

    public static void applyLocusId(ShortcutInfo.Builder builder, LocusId locusId) {
        builder.setLocusId(locusId);
    }

    public static void applyPersons(ShortcutInfo.Builder builder, Person[] persons) {
        builder.setPersons(persons);
    }

    public static void removeCursorDrawable(EditText editText) {
        editText.setTextCursorDrawable(null);
    }

    /**
     * The style attribute is fixed to the constant shown and the style resource to 0, unlike the
     * RecyclerView variant, which takes the attribute from the caller.
     */
    public static void saveStyleableAttributes(CoordinatorLayout layout, Context context, int[] styleable, AttributeSet attrs, TypedArray typedArray) {
        layout.saveAttributeDataForStyleable(context, styleable, attrs, typedArray, 2130968935, 0);
    }

    public static void saveStyleableAttributesAt(RecyclerView recyclerView, Context context, int[] styleable, AttributeSet attrs, TypedArray typedArray, int styleAttr) {
        recyclerView.saveAttributeDataForStyleable(context, styleable, attrs, typedArray, styleAttr, 0);
    }
}
