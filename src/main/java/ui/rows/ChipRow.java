/*
 * List row model for a filter chip of one OperationType. The constructor chooses the label from
 * StopLabels and an icon name by the type's ordinal. The two compare methods tell the list diff
 * whether two chips are the same item and whether a chip must be redrawn.
 */
package ui.rows;

import app.payment.model.OperationType;
import app.stops.StopLabels;
import sectionlist.DiffableItem;

public final class ChipRow extends DiffableItem {
    public final OperationType type;
    public final String label;
    public final String iconName;
    /**
     * Compared by compareContent but not by compareItem.
     */
    public final boolean selected;

    public ChipRow(OperationType operationType, StopLabels stopLabels, boolean selected) {
        this.type = operationType;
        this.selected = selected;

        // Ordinals 0 to 3 get a label; any higher ordinal gets a null label.
        switch (operationType.ordinal()) {
            case 0:
                label = stopLabels.allLabel();
                break;
            case 1:
                label = stopLabels.topUpLabel();
                break;
            case 2:
                label = stopLabels.transferLabel();
                break;
            case 3:
                label = stopLabels.alertLabel();
                break;
            default:
                label = null;
                break;
        }

        // Ordinal 0 gets no icon, so RowBinder hides the chip image. Ordinals 1 to 4 use the same
        // names ItemRow picks for those types.
        switch (operationType.ordinal()) {
            case 1:
                iconName = "IC_PLUS_SMALL";
                return;
            case 2:
                iconName = "IC_ARROW_RIGHT_SMALL";
                return;
            case 3:
                iconName = "IC_ALERT_SMALL";
                return;
            case 4:
                iconName = "IC_SECURE";
                return;
            default:
                iconName = null;
        }
    }

    @Override
    public final boolean compareItem(DiffableItem item) {
        // Two chips count as the same item whenever their type matches, whatever their selection.
        if (item instanceof ChipRow && this.type == ((ChipRow) item).type) {
            return true;
        }

        return false;
    }

    @Override
    public final boolean compareContent(DiffableItem item) {
        // Content also compares selection, so toggling a chip redraws it without treating it as a
        // new item; label and icon are not compared, since both follow from the type.
        return item instanceof ChipRow && this.type == ((ChipRow) item).type && this.selected == ((ChipRow) item).selected;
    }
}
