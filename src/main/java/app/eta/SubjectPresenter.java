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
        // The view's text (setText) and its value show in the same view; the value's null, handed on
        // after the text as a view attaches, leaves the text of a label that is given no value.
        addListener(new app.ui.screen.ViewLifecycle() {
            @Override
            public void onViewDetached(Object view) {
            }

            @Override
            public void onViewAttached(Object view) {
                if (channel.value == null) {
                    textProperty.onViewAttached(view);
                }
            }
        });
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
