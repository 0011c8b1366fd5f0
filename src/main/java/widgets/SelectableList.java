package widgets;

import adapter.ItemBinder;
import adapter.ItemHolder;
import androidx.recyclerview.widget.RecyclerView;

import app.grid.FlatGroupAdapter;
import app.holders.ViewHolderFactory;
import app.recycler.RecyclerViewHolder;
import app.recyclerlist.BaseListController;
import app.ui.screen.ViewPresenter;
import io.reactivex.rxjava3.subjects.PublishSubject;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import node.ViewNode;
import sectionlist.Diffable;

/**
 * Keeps the rows of a list whose rows are picked: the row clicked, the position clicked, and the
 * binder that fills each row; the view is reset when the rows change. The list view shows these
 * rows, each made by the list's holder factory for its row type.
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

    @Override
    public final void setValue(Object value) {
        BaseListController list = (BaseListController) value;
        Rows rows = new Rows(((FlatGroupAdapter) list.adapter).factory);
        list.setAdapter(rows);
        ((RecyclerView) list.view).setAdapter(rows);
        super.setValue(value);
    }

    /**
     * Stored even when detached; the view picks up the rows on its next reset.
     */
    public final void submit(List items) {
        this.items = items;
        Object view = this.view;
        if (view != null) {
            ((RecyclerView) ((BaseListController) view).view).getAdapter().notifyDataSetChanged();
        }
    }

    /** The rows, filled by the binder; a click on one reports it and its position. */
    final class Rows extends FlatGroupAdapter {
        Rows(ViewHolderFactory factory) {
            super(factory);
        }

        @Override
        public int getDataCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            Object item = items.get(position);
            return item instanceof Diffable ? ((Enum) ((Diffable) item).getPayload()).ordinal() : 0;
        }

        @Override
        public void onBind(RecyclerViewHolder row, int position) {
            Object item = items.get(position);
            ((ItemBinder) listener).bind(item, (ItemHolder) row);
            row.itemView.setOnClickListener(v -> {
                itemClicks.onNext(item);
                positionClicks.onNext(position);
            });
        }
    }
}
