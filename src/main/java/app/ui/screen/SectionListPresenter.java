package app.ui.screen;

import app.util4.KeyValueEntry;
import io.reactivex.rxjava3.core.Observable;
import presenter.ScreenPresenter;
import sectionlist.CounterEvent;
import io.reactivex.rxjava3.subjects.PublishSubject;
import node.ViewNode;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Keeps a list made of titled sections, hands on the item clicked and asks for more items when
 * the list is scrolled to its end; its sections' list (an ItemHolder over the grouped list view)
 * shows them.
 */
public final class SectionListPresenter extends ScrolledListPresenter {
   /** The item of the row clicked (the sections' list gives its section and position). */
   public final Observable itemClicks;
   public final PublishSubject loadMoreRequests;
   public List items;
   public final ItemHolder sections;

   public SectionListPresenter(ViewNode parent, Function factory) {
      super(parent, factory);
      this.sections = new ItemHolder((ScreenPresenter) parent, factory);
      this.itemClicks = this.sections.getItemClicks().map(at -> ((List) ((KeyValueEntry) this.items.get(((CounterEvent) at).section)).value).get(((CounterEvent) at).position));
      this.loadMoreRequests = PublishSubject.create();
      this.items = new ArrayList();
   }

   @Override
   public final void more() {
      loadMoreRequests.onNext(kotlin.Unit.INSTANCE);
   }

   /** Stored even when detached; the view picks up the sections when it attaches. */
   public final void setItems(List items) {
      this.items = items;
      this.sections.setSections(items);
   }
}
