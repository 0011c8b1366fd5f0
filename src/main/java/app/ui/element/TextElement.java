package app.ui.element;

import app.eta.BasicEtaController;
import node.ViewNode;

import java.util.function.Function;

/**
 * A text view of a screen's model: its text, and whether it shows.
 */
public final class TextElement extends BasicEtaController {
    public TextElement(ViewNode parent, Function factory) {
        super(parent, factory);
    }
}
