package app.eta;

import app.checkout.DispatchingConsumer;

import node.ViewNode;

import app.ui.screen.BoundProperty;

import app.ui.screen.ViewPresenter;

import java.util.function.Function;

/**
 * Presenter that keeps a single bound value and pushes it to the view through valueToSettings.
 */
public abstract class SubjectPresenter extends ViewPresenter {
    public final BoundProperty channel;

    public SubjectPresenter(ViewNode helper, Function viewToValue, Function valueToSettings) {
        super(helper, viewToValue);
        // The property is created after super returns, so the base constructor cannot see channel
        // yet.
        this.channel = createProperty(new DispatchingConsumer(valueToSettings, 6));
    }

    /**
     * Every value goes through the bound property, which dispatches it to the view.
     */
    public final void submit(Object value) {
        this.channel.update(value);
    }

    /** An icon value, under the name the rating screen sets its payment icon by; a view given to setValue attaches it. */
    public void setValue(app.support.IntKey icon) {
        submit(icon);
    }
}
