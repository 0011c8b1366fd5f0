package app.menuitems;

import android.app.Activity;

import java.util.function.Function;

import com.lanviren.taxi.passenger.R;

/**
 * The side menu's views, by kind, found in the attach source: 12 the primary item list, 13 the
 * secondary item list, 14 the menu toggle.
 */
public final class MenuItemFunctions implements Function {
    public final int kind;

    public MenuItemFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object source) {
        switch (this.kind) {
            case 12:
                return ((Activity) source).findViewById(R.id.menu_primary_items);
            case 13:
                return ((Activity) source).findViewById(R.id.menu_secondary_items);
            default:
                return ((Activity) source).findViewById(R.id.menu_toggle);
        }
    }
}
