package widgets;

import app.ui.screen.BoundProperty;

import bindings.ValueProperty;

import java.util.function.Function;

import node.ViewNode;
import ui.contract.ValueControl;
import ui.contract.WidgetControl;

/**
 * A view of the order screen that shows one value (a text, or an icon key for the service card's
 * icon): a value set while detached is shown on the next attach.
 */
public class TextElement extends ViewElement implements ValueProperty {
    public final BoundProperty value;

    public TextElement(ViewNode parent, Function viewFactory) {
        super(parent, viewFactory);
        // A plain widget (a ViewField) shows the value as its text.
        this.value = this.createProperty((view, shown) -> {
            if (view instanceof ValueControl) {
                ((ValueControl) view).setValue(shown);
            } else {
                ((WidgetControl) view).updateText(shown == null ? null : shown.toString());
            }
        });
    }

    @Override
    public final void setValue(Object value) {
        // ViewPresenter attaches the view its factory found through setValue: that one is attached.
        if (value != null && value == this.view) {
            super.setValue(value);
        } else {
            this.value.update(value);
        }
    }
}
