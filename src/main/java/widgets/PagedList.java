package widgets;

import app.ui.screen.ViewPresenter;

import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import node.ViewNode;

import ui.contract.ControlView;

/**
 * Keeps a list loaded page by page: the row clicked and the clicks on its "more" row; the view is
 * reset when the rows change.
 */
public final class PagedList extends ViewPresenter {
    public final PublishSubject tripClicks = PublishSubject.create();
    public final PublishSubject moreClicks = PublishSubject.create();
    public List items = new ArrayList();
    /** What a tapped row does, and how a row is drawn, as the trip list presenter sets them. */
    public Object itemAction;
    public Object itemBinder;

    public PagedList(ViewNode parent, Function factory) {
        super(parent, factory);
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

    public final void setItemAction(Object action) {
        this.itemAction = action;
    }

    public final void setItemBinder(Object binder) {
        this.itemBinder = binder;
    }
}
