package widgets;

import sectionlist.SectionVisitor;
import app.ui.screen.ItemHolder;
import app.ui.screen.ScrolledListPresenter;

import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import node.ViewNode;

import presenter.ScreenPresenter;

import sectionlist.Binder;

/**
 * Keeps a list loaded page by page: the row clicked, and a signal on moreClicks each time the list
 * is scrolled to its end (its list controller runs the listener then); the view is reset when the
 * rows change.
 */
public final class PagedList extends ScrolledListPresenter {
    /** The tapped trip rows, as the grouped list reports them (their section and position, which the trip list presenter reads). */
    public final PublishSubject tripClicks;
    public final PublishSubject moreClicks = PublishSubject.create();
    public List items = new ArrayList();
    /** What a tapped row does, and how a row and a section title are drawn, as the trip list presenter sets them. */
    public Object itemAction;
    public Object itemBinder;

    /** The sections as the list's grouped view (FareSummaryView) shows them: its adapter reads them here. */
    public final ItemHolder sections;

    public PagedList(ViewNode parent, Function factory) {
        super(parent, factory);
        this.sections = new ItemHolder((ScreenPresenter) parent, factory);
        this.tripClicks = this.sections.getItemClicks();
    }

    /** Asks for the next page, as the sectioned list asks for more. */
    @Override
    public final void more() {
        moreClicks.onNext(app.reset.SharedInstance.INSTANCE);
    }

    /**
     * Stored even when detached; the view picks up the rows when it attaches.
     */
    public final void submit(List items) {
        this.items = items;
        this.sections.setSections(items);
    }

    public final void setItemAction(Object action) {
        this.itemAction = action;
    }

    public final void setItemBinder(Object binder) {
        this.itemBinder = binder;
        this.sections.applyItemStyle((Binder) binder);
        // The same binder draws the section titles (MultiFunction's visit).
        this.sections.applyHeaderStyle((SectionVisitor) binder);
    }
}
