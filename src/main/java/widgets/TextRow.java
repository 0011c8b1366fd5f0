package widgets;

import android.view.View;
import android.widget.TextView;

import app.ui.screen.BoundProperty;
import app.widget.ViewField;

import java.util.function.Function;

import node.ViewNode;

/**
 * A row of the main screen's sheet with a text and a smaller text under it (the view tagged
 * "subtext" inside the row); an inactive row is hidden.
 */
public final class TextRow extends ViewElement {
    public final BoundProperty subtext;

    public TextRow(ViewNode parent, Function viewFactory) {
        super(parent, viewFactory);
        this.subtext = this.createProperty((view, text) -> {
            View child = ((ViewField) view).view.findViewWithTag("subtext");
            if (child instanceof TextView) {
                ((TextView) child).setText((CharSequence) text);
            }
        });
    }

    public final void setSubtext(String text) {
        this.subtext.update(text);
    }

    public final void setActive(boolean active) {
        setVisible(active);
    }
}
