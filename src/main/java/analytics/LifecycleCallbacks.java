package analytics;

import app.session3.LocationProcessor;

import io.reactivex.rxjava3.functions.Action;

/**
 * The lifecycle step of the location processor's start and profile switch sequences (kind 7):
 * once the deferred part before it has completed, it runs the two callbacks it was given, the
 * first and then the second (the sequences pass the session's clear-state and then its
 * logout-account dispatch).
 */
public final class LifecycleCallbacks implements Action {
    public final LocationProcessor processor;
    public final Action first;
    public final Action second;
    public final int kind;

    public LifecycleCallbacks(LocationProcessor processor, Action first, Action second, int kind) {
        this.processor = processor;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void run() throws Throwable {
        switch (this.kind) {
            case 7:
            default:
                this.first.run();
                this.second.run();
                return;
        }
    }
}
