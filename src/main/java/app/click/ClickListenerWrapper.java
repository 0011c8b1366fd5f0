package app.click;

import android.os.SystemClock;
import android.view.View;

/**
 * Passes clicks on to the wrapped listener, dropping a click that follows the previous one too
 * closely, so a double tap selects once.
 */
public final class ClickListenerWrapper implements View.OnClickListener {
    private static final long MIN_INTERVAL_MS = 500L;
    public final View.OnClickListener delegate;
    private long lastClickTime;

    public ClickListenerWrapper(View.OnClickListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0L && now - lastClickTime < MIN_INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        delegate.onClick(v);
    }
}
