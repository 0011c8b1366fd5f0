/*
 * Adapter for one flat list of entries held in the AppState at binding.screen, where every
 * position maps to section 0 at the same index. A data row's view type is the ordinal of its
 * entry's payload enum. The factory builds a holder for that type, and the screen's item style
 * fills it. With headerVisible set, one extra row after the data takes a fixed type and is not
 * bound.
 */
package app.grid;

import app.recycler.RecyclerViewHolder;

import android.view.ViewGroup;

import app.binding.ScreenBinding;
import app.dialog.input.ButtonClickListener;
import app.holders.ViewHolderFactory;
import app.ui.screen.AppState;

import sectionlist.ChangeSink;
import sectionlist.CounterEvent;
import sectionlist.Diffable;

public class FlatGroupAdapter extends HeaderAdapterBase {
    /**
     * The constructor does not assign this, and counts, types and binding all dereference it, so
     * it must be set before the list uses the adapter.
     */
    public ScreenBinding binding;
    public final ViewHolderFactory factory;

    public FlatGroupAdapter(ViewHolderFactory factory) {
        this.factory = factory;
    }

    @Override
    public final RecyclerViewHolder onCreate(ViewGroup parent, int viewType) {
        return this.factory.createViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int i) {
        int viewType;
        // The extra row after the data uses a fixed view type
        if (this.headerVisible && i == getDataCount()) {
            viewType = -65535;
        } else {
            viewType = -1;
        }
        if (viewType == -1) {
            CounterEvent item = getItemPosition(i);
            AppState state = (AppState) this.binding.screen;
            // Each enum constant of the payload acts as its own view type, and onCreate receives
            // that ordinal back as viewType.
            return (!state.items.isEmpty() ? (Enum) ((Diffable) state.items.get(item.position)).getPayload() : null).ordinal();
        }
        return viewType;
    }

    @Override
    public void onBind(RecyclerViewHolder viewHolder, int i) {
        CounterEvent item = getItemPosition(i);
        // With 3 items and headerVisible set, position 3 is the extra row and is skipped here.
        if (!this.headerVisible || i != getDataCount()) {
            ScreenBinding binding = this.binding;
            ChangeSink sink = (ChangeSink) viewHolder;
            AppState state = (AppState) binding.screen;
            Diffable entry = (Diffable) state.items.get(item.position);
            state.getItemStyle().bind(entry, sink);
            // The listener is rebuilt on every bind so that it refers to the holder now showing
            // this row.
            viewHolder.itemView.setOnClickListener(new ButtonClickListener(2, this, viewHolder));
        }
    }

    @Override
    public int getDataCount() {
        return ((AppState) this.binding.screen).items.size();
    }

    @Override
    public CounterEvent getItemPosition(int i) {
        return new CounterEvent(0, i);
    }

    @Override
    public int getFlatPosition(int itemPosition, int index) {
        // There is only one section, so the section argument is ignored and the index is already
        // the flat position.
        return index;
    }
}
