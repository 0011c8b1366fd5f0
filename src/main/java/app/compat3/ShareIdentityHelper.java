package app.compat3;

import android.app.ActivityOptions;

/**
 * Static wrapper that turns identity sharing on or off for the given ActivityOptions.
 */
public abstract class ShareIdentityHelper {
    public static void setShareIdentity(ActivityOptions options, boolean shareIdentity) {
        options.setShareIdentityEnabled(shareIdentity);
    }
}
