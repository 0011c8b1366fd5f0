package app.ui.screen;

import io.reactivex.rxjava3.subjects.PublishSubject;

import node.ViewNode;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Presenter of a list: its items, the listener its rows report taps to, and the tapped items
 * (itemClicks).
 */
public class ListState extends ViewPresenter {
   public final PublishSubject itemClicks = PublishSubject.create();
   public final BoundProperty items;
   public Object listener;

   public ListState(ViewNode parent, Function factory) {
      super(parent, factory);
      this.items = new BoundProperty(this, new ArrayList(), (view, list) -> {
         if (view instanceof ListView) {
            ((ListView) view).showItems((List) list, this.listener);
         }
      });
   }

   /** Replaces the shown items. */
   public final void setValue(List list) {
      this.items.update(list);
   }

   public final void setListener(Object listener) {
      this.listener = listener;
   }

   /** A view that shows a list's rows and reports their taps to the given listener. */
   public interface ListView {
      void showItems(List items, Object listener);
   }
}
