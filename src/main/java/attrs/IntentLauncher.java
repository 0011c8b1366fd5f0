package attrs;

import android.content.Context;
import android.util.TypedValue;

/** Reads theme attributes of a context. */
public final class IntentLauncher {

    private IntentLauncher() {
    }

    /** The resolved value of the theme attribute, or null when the theme does not set it. */
    public static TypedValue resolveAttr(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)) {
            return value;
        }
        return null;
    }
}
