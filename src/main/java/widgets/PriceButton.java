package widgets;

import app.ui.screen.BoundProperty;

import java.util.function.Function;

import node.ViewNode;
import ui.contract.ValueControl;

/**
 * The order button, which shows the estimated price under its label (subtitle; null shows none).
 */
public final class PriceButton extends ButtonElement {
    public final BoundProperty subtitle;

    public PriceButton(ViewNode parent, Function viewFactory) {
        super(parent, viewFactory);
        this.subtitle = this.createProperty((view, text) -> ((ValueControl) view).setValue(text));
    }
}
