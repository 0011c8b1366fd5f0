package app.compat3;

import android.app.ActivityOptions;

/**
 * Static wrapper returning a fresh basic ActivityOptions from ActivityOptions.makeBasic.
 */
public abstract class ActivityOptionsHelper {
    public static ActivityOptions makeBasicOptions() {
        return ActivityOptions.makeBasic();
    }
}
