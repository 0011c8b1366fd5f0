package navigation;

import app.steps.Step;

import java.util.function.Consumer;

/**
 * First step of a consumer scope: when the run reaches it, it hands its sequence to the consumer
 * and lets the steps after it proceed. The kind only names the step in the log.
 */
public final class NavigationRouter extends Step {
    public final Consumer consumer;
    public final int kind;

    public NavigationRouter(Consumer consumer, int kind) {
        this.consumer = consumer;
        this.kind = kind;
    }

    @Override
    public String describe() {
        return "NavigationRouter(" + this.kind + ")";
    }

    @Override
    public void onPrepare() {
        this.consumer.accept(this.sequence);
        enable();
    }
}
