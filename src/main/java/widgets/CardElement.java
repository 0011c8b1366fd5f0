package widgets;

import android.view.View;

import java.util.function.Function;

import node.ViewNode;

/**
 * The order screen's service availability card: its icon (title), message and button text, each
 * shown on the card's child view of that role (android's icon, message and first button ids).
 */
public final class CardElement extends ViewElement {
    public final TextElement title;
    public final TextElement message;
    public final TextElement buttonText;

    public CardElement(ViewNode parent, Function viewFactory) {
        super(parent, viewFactory);
        this.title = new TextElement(parent, source -> ((View) viewFactory.apply(source)).findViewById(android.R.id.icon));
        this.message = new TextElement(parent, source -> ((View) viewFactory.apply(source)).findViewById(android.R.id.message));
        this.buttonText = new TextElement(parent, source -> ((View) viewFactory.apply(source)).findViewById(android.R.id.button1));
    }
}
