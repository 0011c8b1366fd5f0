package listeners;

import android.view.View;

import animation.AnimationSettings;
import app.account.flow.FrameTicker;

import java.util.ArrayList;

/**
 * Listens to every animation of a FrameTicker's set and tells the set's own listener once: when the
 * first animation starts, and when the last one has ended; then the set stops running.
 */
public final class ClientHolder implements AnimationSettings {
    public final FrameTicker set;
    public boolean started;
    public int endedCount;

    public ClientHolder(FrameTicker set) {
        this.set = set;
    }

    @Override
    public final void onAnimationStart(View view) {
        if (this.started) {
            return;
        }
        this.started = true;
        AnimationSettings listener = (AnimationSettings) this.set.clock;
        if (listener != null) {
            listener.onAnimationStart(null);
        }
    }

    @Override
    public final void onAnimationEnd(View view) {
        int ended = this.endedCount + 1;
        this.endedCount = ended;
        if (ended == ((ArrayList) this.set.handler).size()) {
            AnimationSettings listener = (AnimationSettings) this.set.clock;
            if (listener != null) {
                listener.onAnimationEnd(null);
            }
            this.endedCount = 0;
            this.started = false;
            this.set.running = false;
        }
    }

    @Override
    public final void onAnimationCancel(View view) {
    }
}
