package app.menu;

import app.cards.CardsPresenter;

import java.util.List;
import java.util.function.Consumer;

/**
 * Splits the menu's items, in their order, between its two lists: pinned items go to the lower
 * (secondary) list, the others to the primary one.
 */
public final class MenuItemSorter implements Consumer {
    public final CardsPresenter presenter;
    public final List primary;
    public final List secondary;
    public final int kind;

    public MenuItemSorter(CardsPresenter presenter, List primary, List secondary, int kind) {
        this.presenter = presenter;
        this.primary = primary;
        this.secondary = secondary;
        this.kind = kind;
    }

    @Override
    public final void accept(Object item) {
        MenuItemModel model = (MenuItemModel) item;
        if (model.pinned) {
            this.secondary.add(model);
        } else {
            this.primary.add(model);
        }
    }
}
