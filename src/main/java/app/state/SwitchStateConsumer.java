package app.state;


import app.grid.HeaderAdapterBase;
import app.ui.picker.TimePickerDialog;


import java.util.function.BiConsumer;

import app.recyclerlist.BaseListController;

import ui.contract.ItemListView;

/**
 * Dispatches on type: 0 toggles a list header's visibility, any other value stores a picked value
 * in a time picker dialog.
 */
public final class SwitchStateConsumer implements BiConsumer {
    public final int type;

    public SwitchStateConsumer(int type) {
        this.type = type;
    }

    public final BiConsumer andThen(BiConsumer other) {
        int currentType = this.type;
        return BiConsumer.super.andThen(other);
    }

    @Override
    public final void accept(Object first, Object second) {
        switch (this.type) {
            case 0:
                ItemListView itemListView = (ItemListView) first;
                boolean booleanValue = ((Boolean) second).booleanValue();
                BaseListController itemListScreen = (BaseListController) itemListView;
                HeaderAdapterBase headerAdapter = itemListScreen.contentAdapter();
                // Only a real change touches the toggle view, so repeating the same flag inserts
                // or removes nothing, but refresh still runs.
                if (headerAdapter.headerVisible != booleanValue) {
                    headerAdapter.headerVisible = booleanValue;
                    if (booleanValue) {
                        // The extra row is the last one: the count already includes it.
                        headerAdapter.notifyItemRangeInserted(headerAdapter.getItemCount() - 1, 1);
                    } else {
                        // Removal targets the position at the item count, where the row was.
                        headerAdapter.notifyItemRangeRemoved(headerAdapter.getItemCount(), 1);
                    }
                }
                itemListScreen.refreshList();
                return;
            default:
                TimePickerDialog timePickerDialog = (TimePickerDialog) first;
                // TimedPresenter's duration (5 at first) is the picker's minute step; the minute
                // wheel is rebuilt for it.
                timePickerDialog.setMinuteStep((Integer) second);
                timePickerDialog.populateMinutes();
                return;
        }
    }
}
