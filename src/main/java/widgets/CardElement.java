package widgets;

import app.eta.WidgetSelectorFunction;

import java.util.function.Function;

import node.ViewNode;

/**
 * The order screen's service availability card (a picker dialog widget): its icon (title), message
 * and button text, each shown on the dialog's widget of that role, as WidgetSelectorFunction picks them.
 */
public final class CardElement extends ViewElement {
    public final TextElement title;
    public final TextElement message;
    public final TextElement buttonText;

    public CardElement(ViewNode parent, Function viewFactory) {
        super(parent, viewFactory);
        this.title = new TextElement(parent, new WidgetSelectorFunction(0, viewFactory));
        this.message = new TextElement(parent, new WidgetSelectorFunction(1, viewFactory));
        this.buttonText = new TextElement(parent, new WidgetSelectorFunction(2, viewFactory));
    }
}
