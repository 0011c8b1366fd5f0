/*
 * Adapter for a grouped list whose groups come from headerItems.sections of the ItemHolder in
 * callbacks.delegate. Each group is laid out as one header row followed by its sub-items, with
 * groups in order. getItemPosition and isHeader walk the sub-item counts from callbacks to turn a
 * flat position into a group and child. Headers and children get their view types from their own
 * payload enums and are filled by headerStyle or itemStyle. With headerVisible set, one trailing
 * extra row gets a fixed type and is not bound.
 */
package app.grid;

import app.recycler.RecyclerViewHolder;

import android.view.ViewGroup;

import app.dialog.input.ButtonClickListener;
import app.events2.CallbackHolder;
import app.holders.ViewHolderFactory;
import app.state.ItemSnapshot;
import app.ui.screen.ItemHolder;

import sectionlist.ChangeSink;
import sectionlist.CounterEvent;
import sectionlist.ListGroup;

import java.util.ArrayList;

public final class GroupedAdapter extends HeaderAdapterBase {
    /**
     * Neither field is set by a constructor, so both must be assigned before the adapter is used.
     */
    public CallbackHolder callbacks;
    public ViewHolderFactory factory;

    @Override
    public final RecyclerViewHolder onCreate(ViewGroup parent, int viewType) {
        return this.factory.createViewHolder(parent, viewType);
    }

    @Override
    public final int getDataCount() {
        int groupCount = ((ArrayList) ((ItemHolder) this.callbacks.delegate).headerItems.sections).size();
        int total = 0;

        for (int group = 0; group < groupCount; ++group) {
            // With sub-item counts [2, 1], this gives (2+1) + (1+1) = 5 rows.
            total += this.callbacks.getSubItemCount(group) + 1;
        }

        return total;
    }

    @Override
    public final CounterEvent getItemPosition(int index) {
        int group = 0;
        int child = 0;

        // Each group takes one header row followed by its sub-items
        while (index > 0) {
            // Trace with counts [2, 1] and index 4: the first pass leaves 1, so group becomes 1;
            // the second pass leaves -1, so child = 1 + (-1) = 0, giving (1, 0).
            int subItemCount = this.callbacks.getSubItemCount(group);
            index -= subItemCount + 1;
            int next = group + 1;
            // A header position such as 3 reaches exactly 0, so the loop stops with child 0, the
            // same as the group's first child; isHeader is what tells the two apart.
            if (index < 0) {
                child = subItemCount + index;
                continue;
            }
            group = next;
        }

        return new CounterEvent(group, child);
    }

    @Override
    public final int getFlatPosition(int itemPosition, int index) {
        int i;

        // Adds the row span of every earlier group; with counts [2, 1], group 1 and index 1 gives
        // 3 + 1 = 4.
        for (i = 0; i < itemPosition; ++i) {
            index += this.callbacks.getSubItemCount(i) + 1;
        }

        return index;
    }

    @Override
    public final void onBind(RecyclerViewHolder viewHolder, int i) {
        CounterEvent event = this.getItemPosition(i);
        if (!this.headerVisible || i != this.getDataCount()) {
            // Holders built for header types are cast to ListGroup and those for child types to
            // ChangeSink, so the factory must return matching classes for each type.
            if (this.isHeader(i)) {
                ((ItemHolder) this.callbacks.delegate).headerStyle.visit(((ItemSnapshot) ((ArrayList) ((ItemHolder) this.callbacks.delegate).headerItems.sections).get(event.section)).item, (ListGroup) viewHolder);
            } else {
                CallbackHolder holder = this.callbacks;
                ((ItemHolder) holder.delegate).itemStyle.bind(((ItemHolder) holder.delegate).headerItems.itemAt(event), (ChangeSink) viewHolder);
                // Only child rows get a click listener; header rows are bound without one.
                viewHolder.itemView.setOnClickListener(new ButtonClickListener(4, this, viewHolder));
            }
        }

    }

    @Override
    public final int getItemViewType(int i) {
        boolean isExtraRow = false;
        if (this.headerVisible && i == this.getDataCount()) {
            isExtraRow = true;
        }

        int viewType;
        if (isExtraRow) {
            viewType = -65535;
        } else {
            viewType = -1;
        }

        if (viewType != -1) {
            return viewType;
        } else {
            CounterEvent event = this.getItemPosition(i);
            int ordinal;
            // Headers and children draw their view types from different payloads, so the ordinals
            // of both enums share the same view-type space.
            if (this.isHeader(i)) {
                ItemHolder itemHolder = (ItemHolder) this.callbacks.delegate;
                ArrayList bookingData = (ArrayList) itemHolder.headerItems.sections;
                Enum payload;
                if (!bookingData.isEmpty()) {
                    payload = (Enum) ((ItemSnapshot) ((ArrayList) ((ItemHolder) this.callbacks.delegate).headerItems.sections).get(event.section)).item.getPayload();
                } else {
                    payload = (Enum) null;
                }

                ordinal = payload.ordinal();
            } else {
                ItemHolder childHolder = (ItemHolder) this.callbacks.delegate;
                ArrayList childData = (ArrayList) childHolder.headerItems.sections;
                Enum noPayload = (Enum) null;
                Enum childPayload;
                if (!childData.isEmpty()) {
                    // Uses the (group, child) pair from getItemPosition to find the child entry
                    // within its group.
                    childPayload = (Enum) childHolder.headerItems.itemAt(event).getPayload();
                } else {
                    childPayload = noPayload;
                }

                ordinal = childPayload.ordinal();
            }

            return ordinal;
        }
    }

    public final boolean isHeader(int position) {
        boolean result = false;
        if (position == 0) {
            return true;
        } else {
            int offset = 0;
            int group = 0;

            // Walks the group start offsets; with counts [2, 1] they are 3 and then 5, so position
            // 3 is a header, and position 4 stops at 5 without a match.
            do {
                offset += this.callbacks.getSubItemCount(group) + 1;
                if (offset == position) {
                    return true;
                }

                ++group;
            } while (offset < position);

            return result;
        }

    }
}
