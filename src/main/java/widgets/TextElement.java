package widgets;

import app.ui.screen.BoundProperty;

import bindings.ValueProperty;

import java.util.function.Function;

import node.ViewNode;
import ui.contract.ValueControl;

/**
 * A view of the order screen that shows one value (a text, or an icon key for the service card's
 * icon): a value set while detached is shown on the next attach.
 */
public class TextElement extends ViewElement implements ValueProperty {
    public final BoundProperty value;

    public TextElement(ViewNode parent, Function viewFactory) {
        super(parent, viewFactory);
        this.value = this.createProperty((view, shown) -> ((ValueControl) view).setValue(shown));
    }

    @Override
    public final void setValue(Object value) {
        this.value.update(value);
    }
}
