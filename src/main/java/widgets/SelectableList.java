package widgets;

import app.ui.screen.ViewPresenter;

import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import node.ViewNode;

import ui.contract.ControlView;

/**
 * Keeps the rows of a list whose rows are picked: the row clicked, the position clicked, and the
 * listener the rows report to; the view is reset when the rows change.
 */
public final class SelectableList extends ViewPresenter {
    public final PublishSubject itemClicks = PublishSubject.create();
    public final PublishSubject positionClicks = PublishSubject.create();
    public List items = new ArrayList();
    public Object listener;

    public SelectableList(ViewNode parent, Function factory) {
        super(parent, factory);
    }

    public final void setListener(Object listener) {
        this.listener = listener;
    }

    /**
     * Stored even when detached; the view picks up the rows on its next reset.
     */
    public final void submit(List items) {
        this.items = items;
        Object view = this.view;
        if (view != null) {
            ((ControlView) view).reset();
        }
    }
}
