package app.picker;

import java.util.List;

/**
 * The entries a picker screen lists (phone codes), in the order shown; null lists every entry of
 * the picker's source.
 */
public final class PickerItems {
    public final List items;

    public PickerItems(List items) {
        this.items = items;
    }
}
