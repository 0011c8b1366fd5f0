package app.state;

import java.util.ArrayList;
import java.util.List;

/**
 * A holder of one of three shapes, by its constructor: the section snapshots of a sectioned list
 * (kind 0), a place search's screen module and settings source (kind 1), or a card screen's
 * available providers and cart.
 */
public final class ItemStore {
    public final int kind;

    /** Kind 0: one {@link ItemSnapshot} per section, in list order. */
    public final ArrayList snapshots = new ArrayList();
    /** The same list, under the name the list screens read. */
    public final ArrayList sections = snapshots;

    /** Kind 1: the screen module the search asks for places. */
    public final Object module;
    public final Object screen;
    /** Kind 1: the settings holder whose state the search follows. */
    public final Object source;

    public final List availableProviders;
    public final List cart;

    public ItemStore(int kind) {
        this(kind, null, null, null, null);
    }

    public ItemStore(int kind, Object module, Object source) {
        this(kind, module, source, null, null);
    }

    public ItemStore(List availableProviders, List cart) {
        this(2, null, null, availableProviders, cart);
    }

    private ItemStore(int kind, Object module, Object source, List availableProviders, List cart) {
        this.kind = kind;
        this.module = module;
        this.screen = module;
        this.source = source;
        this.availableProviders = availableProviders;
        this.cart = cart;
    }

    /** The items held: the cart. */
    public final List getItems() {
        return cart;
    }

    /** Kind 0: the item at a position's section and its index within that section's items. */
    public final sectionlist.Diffable itemAt(sectionlist.CounterEvent event) {
        return (sectionlist.Diffable) ((ItemSnapshot) snapshots.get(event.section)).items.get(event.position);
    }

    /**
     * The flat list position of the section at index: each section before it takes its header row
     * and its items.
     */
    public static int offsetOf(ItemStore store, int index) {
        int offset = 0;
        for (int i = 0; i < index; i++) {
            offset += ((ItemSnapshot) store.snapshots.get(i)).items.size() + 1;
        }
        return offset;
    }
}
