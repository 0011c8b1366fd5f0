package widgets;

import app.widget.ViewField;

import java.util.function.Function;

import node.ViewNode;

/**
 * A row of the main screen's sheet that offers an action: its title and the action's label (the
 * views tagged "title" and "action" inside the row); an inactive row is hidden.
 */
public final class ActionRow extends ViewElement {
    public final Label titleLabel;
    public final Label actionLabel;

    public ActionRow(ViewNode parent, Function viewFactory) {
        super(parent, viewFactory);
        this.titleLabel = new Label(this, row -> new ViewField(((ViewField) row).view.findViewWithTag("title")));
        this.actionLabel = new Label(this, row -> new ViewField(((ViewField) row).view.findViewWithTag("action")));
    }

    public final void setActive(boolean active) {
        setVisible(active);
    }

    /** One text of the row. */
    public static final class Label extends ViewElement {
        public Label(ViewNode parent, Function viewFactory) {
            super(parent, viewFactory);
        }

        public final void setLabel(String label) {
            setText(label);
        }
    }
}
