package widgets;

import android.view.View;
import android.widget.ViewAnimator;

import app.ui.screen.BoundProperty;

import bindings.ValueProperty;

import ui.contract.ValueControl;

import java.util.function.Function;

import node.ViewNode;

/**
 * A view of the order screen that shows one of several states (the pickup marker's): a state shows
 * the child at its ordinal, and no state hides the view.
 */
public final class StateElement extends ViewElement implements ValueProperty {
    public final BoundProperty state;

    public StateElement(ViewNode parent, Function viewFactory) {
        super(parent, viewFactory);
        this.state = this.createProperty((view, value) -> {
            // The pickup pin (a PinStateView) shows the state itself.
            if (view instanceof ValueControl) {
                ((ValueControl) view).setValue(value);
                return;
            }
            View target = (View) view;
            target.setVisibility(value != null ? View.VISIBLE : View.GONE);
            if (value != null && target instanceof ViewAnimator) {
                ((ViewAnimator) target).setDisplayedChild(((Enum) value).ordinal());
            }
        });
    }

    @Override
    public final void setValue(Object value) {
        // ViewPresenter attaches the view its factory found through setValue: that one is attached.
        if (value != null && value == this.view) {
            super.setValue(value);
        } else {
            this.state.update(value);
        }
    }
}
