/*
 * Serves two modes through untyped fields. The no-arg constructor builds an animation group:
 * handler is a list of AnimationItem, which start runs and stop cancels. The four-argument
 * constructor builds a countdown: handler is a Clock, clock a ClockOffset and listener the
 * consumer of remaining milliseconds, and tick posts tickAction for each next whole second until
 * the deadline passes. running marks a scheduled tick or a started group, so a repeated start or
 * stop does nothing.
 */
package app.account.flow;

import app.tasks2.MultiTaskRunnable;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.function.Consumer;

import listeners.ClientHolder;

import animation.AnimationItem;
import animation.AnimationSettings;

import app.util4.ClockOffset;

import util.handler.Clock;

import app.presentation.CallbackConsumer;

public final class FrameTicker {
    public final Object listener;
    public final Object handler;
    public Object tickAction;
    public boolean running;
    public long deadline;
    public Object clock;

    public FrameTicker() {
        deadline = -1L;
        listener = new ClientHolder(this);
        handler = new ArrayList<>();
    }

    public void stop() {
        if (!running) {
            return;
        }

        ArrayList list = (ArrayList) handler;
        int size = list.size();

        int index = 0;
        while (index < size) {
            Object item = list.get(index);
            index++;
            ((AnimationItem) item).cancel();
        }

        running = false;
    }

    public void tick() {
        ClockOffset clock = (ClockOffset) this.clock;
        long current = clock.getOffsetTimeMillis();

        long remaining = deadline - current;
        Clock handler = (Clock) this.handler;
        MultiTaskRunnable action = (MultiTaskRunnable) tickAction;

        // Past the deadline, the ticker unschedules itself and stops without a final report.
        if (remaining < 0L) {
            if (running) {
                handler.removeCallbacks(action);
                running = false;
            }
            return;
        }

        ((Consumer) listener).accept(remaining);

        // next tick lands on the following whole second
        long delta = current + (1000L - current % 1000L);

        if (running) {
            handler.removeCallbacks(action);
            running = false;
        }

        // Worked example: with the deadline at 15000, a first tick at 12345 reports 2655 and posts
        // for 13000. Later ticks report 2000, 1000 and 0, and the tick at 16000 stops the ticker.
        long delay = delta - clock.getOffsetTimeMillis();
        if (delay >= 0L) {
            running = true;
            handler.postDelayed(action, delay);
            return;
        }

        // If the listener ran past the boundary, tick runs again at once instead of posting a
        // negative delay.
        tick();
    }

    public void start() {
        if (running) {
            return;
        }

        ArrayList list = (ArrayList) handler;
        int size = list.size();

        int index = 0;
        while (index < size) {
            Object item = list.get(index);
            index++;
            AnimationItem anim = (AnimationItem) item;

            // In group mode, deadline holds a duration; the default -1 leaves each item's own
            // duration in place.
            if (deadline >= 0L) {
                anim.setDuration(deadline);
            }

            Interpolator interpolator = (Interpolator) tickAction;
            if (interpolator != null) {
                View view = (View) anim.viewRef.get();
                if (view != null) {
                    view.animate().setInterpolator(interpolator);
                }
            }

            // The listener is attached only when an AnimationSettings is set in clock.
            if (((AnimationSettings) clock) != null) {
                anim.setListener((ClientHolder) listener);
            }

            View start = (View) anim.viewRef.get();
            if (start != null) {
                start.animate().start();
            }
        }

        running = true;
    }

    public FrameTicker(final Clock clock, final ClockOffset clockOffset, final CallbackConsumer listener, final long delayMs) {
        tickAction = new MultiTaskRunnable(this, 1);

        this.handler = clock;
        this.clock = clockOffset;
        this.listener = listener;
        this.deadline = clockOffset.getOffsetTimeMillis() + delayMs;
        // The first tick runs inside the constructor, so the listener gets its first value before
        // construction returns.
        this.tick();
    }
}
