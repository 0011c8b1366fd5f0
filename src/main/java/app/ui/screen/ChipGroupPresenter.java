package app.ui.screen;

import androidx.recyclerview.widget.RecyclerView;

import app.grid.FlatGroupAdapter;
import app.holders.ViewHolderFactory;
import app.recycler.RecyclerViewHolder;
import app.recyclerlist.BaseListController;
import sectionlist.Binder;
import sectionlist.ChangeSink;
import ui.contract.ControlView;

import io.reactivex.rxjava3.subjects.PublishSubject;
import node.ViewNode;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Keeps the chips of a chip group and hands on the chip the user selects; the chips' list view
 * shows them, each drawn by the binder, and is reset when the chips change.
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

   /** A chips' list view (the transactions' filter) shows the chips through this group's adapter. */
   @Override
   public final void setValue(Object value) {
      if (value instanceof BaseListController) {
         BaseListController list = (BaseListController) value;
         Chips chips = new Chips(((FlatGroupAdapter) list.adapter).factory);
         list.setAdapter(chips);
         ((RecyclerView) list.view).setAdapter(chips);
      }
      super.setValue(value);
   }

   /**
    * Stored even when detached; the view picks up the chips on its next reset.
    */
   public final void setItems(List items) {
      this.items = items;
      reset();
   }

   public final void setBinder(Binder binder) {
      this.binder = binder;
      reset();
   }

   final void reset() {
      Object view = this.view;
      if (view instanceof BaseListController) {
         ((RecyclerView) ((BaseListController) view).view).getAdapter().notifyDataSetChanged();
      } else if (view != null) {
         ((ControlView) view).reset();
      }
   }

   /** The chips, drawn by the binder; a click on one selects its chip. */
   final class Chips extends FlatGroupAdapter {
      Chips(ViewHolderFactory factory) {
         super(factory);
      }

      @Override
      public int getDataCount() {
         return items.size();
      }

      @Override
      public int getItemViewType(int position) {
         return 0;
      }

      @Override
      public void onBind(RecyclerViewHolder row, int position) {
         Object item = items.get(position);
         binder.bind(item, (ChangeSink) row);
         row.itemView.setOnClickListener(v -> selections.onNext(item));
      }
   }
}
