/*
 * Resolves a CounterEvent's position to the Diffable at that index in the AppState's items,
 * reading the list at call time. Mode 0 takes an entry of event and Side and returns a new entry
 * that pairs the item with the same Side. Other modes return the item alone. An out-of-range
 * position fails in the list's get.
 */
package app.state;

import app.ui.screen.AppState;
import app.util4.KeyValueEntry;

import io.reactivex.rxjava3.functions.Function;

import sectionlist.CounterEvent;
import sectionlist.Diffable;

import ui.contract.Side;

public final class ItemLookupFunction implements Function {
    public final int type;
    public final AppState appState;

    public ItemLookupFunction(AppState appState, int type) {
        this.type = type;
        this.appState = appState;
    }

    @Override
    public final Object apply(Object input) {
        switch (this.type) {
            case 0:
                KeyValueEntry keyValueEntry = (KeyValueEntry) input;
                return new KeyValueEntry((Diffable) this.appState.items.get(((CounterEvent) keyValueEntry.key).position), (Side) keyValueEntry.value);
            default:
                return (Diffable) this.appState.items.get(((CounterEvent) input).position);
        }
    }
}
