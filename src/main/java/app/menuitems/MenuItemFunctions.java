package app.menuitems;

import app.presentation3.ControllerActivity;

import java.util.function.Function;

/**
 * The side menu's views, by kind, from the page's side menu (the attach source's SideMenuController):
 * 12 the primary item list, 13 the secondary item list, 14 the drawer's open state.
 */
public final class MenuItemFunctions implements Function {
    public final int kind;

    public MenuItemFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object source) {
        app.viewholder.SideMenuController menu = ((ControllerActivity) source).getOptionsHandler();
        switch (this.kind) {
            case 12:
                return menu.getPrimaryMenuAdapter();
            case 13:
                return menu.getSecondaryMenuAdapter();
            default:
                return menu.getDrawerListener();
        }
    }
}
