package app.mapping;

import java.util.function.Function;

import app.places.PlaceEntry;
import app.places2.FavoritePlace;
import app.passenger.presenter.ScreenPresenter;

import dropoffs.PredefinedDropoff;

import labels.LabelItem;

import ui.contract.MessageStyle;

/**
 * Maps the items of a message's list, picked by kind. Kind 20: a merchant's top-up method as its
 * request lists it (already a PaymentMethod), to the method the top-up filter checks; built with
 * the fare screen's presenter, each of the predefined dropoffs to its row in the screen's
 * destination list (the row's id is the dropoff's position, which a tap on the row sends back).
 */
public final class ItemMapper implements Function {
    public final int kind;
    /** The fare screen's presenter (its address formatter labels the rows); null for the payment lists. */
    public final Object owner;
    /** The position of the next item mapped, counted over one list. */
    public int nextIndex;

    public ItemMapper(int kind) {
        this(null, kind);
    }

    public ItemMapper(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object item) {
        switch (this.kind) {
            default:
                if (item instanceof PredefinedDropoff) {
                    PlaceEntry entry = new PlaceEntry(this.nextIndex++, ((PredefinedDropoff) item).waypoint, 0L, true);
                    FavoritePlace place = new FavoritePlace(entry, ((ScreenPresenter) this.owner).addressFormatter.formatter);
                    return new LabelItem(place.address, MessageStyle.NORMAL); // a label row, as the list's binder (PaymentSelectorFunctions 24) binds it
                }
                return (app.payment2.PaymentMethod) item;
        }
    }
}
