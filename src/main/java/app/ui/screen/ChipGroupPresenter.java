package app.ui.screen;

import sectionlist.Binder;

import ui.contract.ControlView;
import io.reactivex.rxjava3.subjects.PublishSubject;
import node.ViewNode;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Keeps the chips of a chip group and hands on the chip the user selects; the view is reset when
 * the chips change.
 */
public final class ChipGroupPresenter extends ViewPresenter {
   public final PublishSubject selections;
   public List items;
   /** The binder the chips' rows are drawn with, kept for the view's next reset. */
   public Binder binder;

   public ChipGroupPresenter(ViewNode parent, Function factory) {
      super(parent, factory);
      this.selections = PublishSubject.create();
      this.items = new ArrayList();
   }

   /**
    * Stored even when detached; the view picks up the chips on its next reset.
    */
   public final void setItems(List items) {
      Object view = this.view;
      this.items = items;
      if (view != null) {
         ((ControlView)view).reset();
      }
   }

   public final void setBinder(Binder binder) {
      this.binder = binder;
      Object view = this.view;
      if (view != null) {
         ((ControlView)view).reset();
      }
   }
}
