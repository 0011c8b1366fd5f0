package ui.contract;

import java.util.List;

/**
 * A list widget whose items can be updated, inserted or removed in batches.
 */
public interface ItemListView extends WidgetControl {
    void updateItems(List<?> action, boolean state);
    void insertItems(List<?> action, boolean state);
    void removeItems(List<?> action, boolean state);
}
