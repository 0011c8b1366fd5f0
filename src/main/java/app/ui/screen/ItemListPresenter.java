package app.ui.screen;

import app.compat2.OptionalHolder;
import ui.contract.ControlView;
import io.reactivex.rxjava3.subjects.PublishSubject;
import node.ViewNode;
import sectionlist.Binder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Keeps the item list and selection, and resets the view when they change.
 */
public final class ItemListPresenter extends ViewPresenter {
   public final PublishSubject selectionSubject;
   /** The selection subject again, under the name the list screens read item clicks by. */
   public final PublishSubject itemClicks;
   public final OptionalHolder listener;
   public Binder selectedItem;
   public List items;

   public ItemListPresenter(ViewNode parent, Function factory) {
      super(parent, factory);
      this.selectionSubject = PublishSubject.create();
      this.itemClicks = this.selectionSubject;
      this.items = new ArrayList();
      this.listener = new OptionalHolder(this, 4);
   }

   @Override
   public final void setValue(Object value) {
      ControlView view = (ControlView)value;
      // Sets the listener before the base binding, unlike the other presenters.
      view.showDialog(this.listener);
      super.setValue(view);
   }

   @Override
   public final void clearValue(Object value) {
      super.clearValue((ControlView)value);
   }

   /**
    * Stored even when detached; the view picks up the list on its next reset.
    */
   public final void setItems(List items) {
      Object view = this.view;
      this.items = items;
      if (view != null) {
         ((ControlView)view).reset();
      }

   }

   /** The row binder, as the promo and profile presenters set it. */
   public final void setAction(Binder action) {
      setSelectedItem(action);
   }

   public final void setSelectedItem(Binder selectedItem) {
      this.selectedItem = selectedItem;
      Object view = this.view;
      if (view != null) {
         ((ControlView)view).reset();
      }

   }

   /** The rows' binder (selectedItem) again, under the name the help screen sets it by. */
   public final void setListener(Binder binder) {
      setSelectedItem(binder);
   }

   /** The rows' binder (selectedItem) again, under the name the cancel-order screen sets its reasons list's by. */
   public final void setOnItemClick(Binder binder) {
      setSelectedItem(binder);
   }
}
