package navigation;

import app.steps.Step;

import java.util.function.Consumer;

/**
 * First step of a consumer scope: the first run passes it, and the consumer is told whether the
 * flow was left: false when the step lets the flow on, true when the flow steps back past it (its
 * first screen closed unmet), after which it holds the run. The kind only names the step in the log.
 */
public final class NavigationRouter extends Step {
    public final Consumer consumer;
    public final int kind;
    public boolean opened;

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
        if (!this.opened) {
            this.opened = true;
            enable();
        }
    }

    @Override
    public void onEnable() {
        this.consumer.accept(Boolean.FALSE);
    }

    @Override
    public void onDisable() {
        this.consumer.accept(Boolean.TRUE);
    }
}
