package app.ui.screen;

import ui.contract.ControlView;
import io.reactivex.rxjava3.subjects.PublishSubject;
import node.ViewNode;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Keeps a list made of titled sections, hands on the item clicked and asks for more items when
 * the list is scrolled to its end; the view is reset when the sections change.
 */
public final class SectionListPresenter extends ViewPresenter {
   public final PublishSubject itemClicks;
   public final PublishSubject loadMoreRequests;
   public List items;

   public SectionListPresenter(ViewNode parent, Function factory) {
      super(parent, factory);
      this.itemClicks = PublishSubject.create();
      this.loadMoreRequests = PublishSubject.create();
      this.items = new ArrayList();
   }

   /**
    * Stored even when detached; the view picks up the sections on its next reset.
    */
   public final void setItems(List items) {
      Object view = this.view;
      this.items = items;
      if (view != null) {
         ((ControlView)view).reset();
      }
   }
}
