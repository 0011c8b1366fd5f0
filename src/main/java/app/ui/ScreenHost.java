package app.ui;

import android.app.Activity;

/**
 * Host that a screen is shown in.
 */
public interface ScreenHost {
    /** The activity the screen is shown in. */
    Activity getActivity();
}
