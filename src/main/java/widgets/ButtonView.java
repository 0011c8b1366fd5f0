package widgets;

import java.util.function.Function;

import node.ViewNode;

/**
 * A form's button with a label (the drop-off edit screen's save button): its text and whether it
 * can be pressed come from ViewPresenter; clicks as ButtonElement's.
 */
public final class ButtonView extends ButtonElement {
    public ButtonView(ViewNode parent, Function viewFactory) {
        super(parent, viewFactory);
    }
}
