package listscreen;

import app.ui.screen.ViewPresenter;

import java.util.function.Function;

import liststyle.ListStyle;

import node.ViewNode;

/**
 * A list screen's list (the stops and saved places lists): the style its rows are drawn in.
 */
public final class StyledList extends ViewPresenter {
    public ListStyle style;

    public StyledList(ViewNode parent, Function factory) {
        super(parent, factory);
    }

    public final void setStyle(ListStyle style) {
        this.style = style;
    }
}
