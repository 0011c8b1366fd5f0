package app.header.binding;

import android.view.View;

import app.ui.screen.BoundProperty;
import app.ui.screen.ViewPresenter;

import node.ViewNode;

import java.util.function.Function;

/**
 * A header's button: the click listener set here is put on the view whenever one is attached.
 */
public final class HeaderButton extends ViewPresenter {
    public final BoundProperty listener;

    public HeaderButton(ViewNode parent, Function factory) {
        super(parent, factory);
        this.listener = createProperty((view, l) -> ((View) view).setOnClickListener((View.OnClickListener) l));
    }

    public final void setListener(View.OnClickListener listener) {
        this.listener.update(listener);
    }
}
