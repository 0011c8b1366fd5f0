package widgets;

import app.ui.screen.ViewPresenter;

import java.util.function.Function;

import node.ViewNode;

/**
 * Presenter of a list screen's header text, set through setText.
 */
public final class HeaderSection extends ViewPresenter {
    public HeaderSection(ViewNode parent, Function factory) {
        super(parent, factory);
    }
}
