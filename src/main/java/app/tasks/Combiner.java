package app.tasks;

import javax.inject.Provider;

/**
 * Combines three bindings into the task queue (0) or the launcher (1).
 */
public final class Combiner implements Provider {
    public final Provider first;
    public final Provider second;
    public final Provider third;
    public final int kind;

    public Combiner(Provider first, Provider second, Provider third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            // The task queue: module, application, configuration.
            case 0:
                return new TaskQueue(this.first.get(), this.second.get(), this.third.get());
            // The launcher: task factory, cache, spans.
            case 1:
                return new Launcher(this.first.get(), this.second.get(), this.third.get());
            default:
                throw new AssertionError(this.kind);
        }
    }
}
