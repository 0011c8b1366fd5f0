package widgets;

import app.compat2.OptionalHolder;
import app.ui.screen.ViewPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import node.ViewNode;

import ui.contract.ControlView;

/**
 * Keeps the rows of a plain list; the view is reset when they change.
 */
public final class SimpleList extends ViewPresenter {
    public List items = new ArrayList();

    public SimpleList(ViewNode parent, Function factory) {
        super(parent, factory);
    }

    /**
     * The view gets this list (as the item lists hand themselves to theirs) before the base binding,
     * so its resets read the rows.
     */
    @Override
    public final void setValue(Object value) {
        ((ControlView) value).showDialog(new OptionalHolder(this, 4));
        super.setValue(value);
    }

    /**
     * Stored even when detached; the view picks up the rows on its next reset.
     */
    public final void setItems(List items) {
        this.items = items;
        Object view = this.view;
        if (view != null) {
            ((ControlView) view).reset();
        }
    }
}
