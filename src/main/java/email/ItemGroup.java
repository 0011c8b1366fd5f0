/*
 * Pairs a name with a list of items, keeping the list reference it is given.
 */
package email;

import java.util.List;

public final class ItemGroup {

    public final String name;

    public final List items;

    public ItemGroup(final String name, final List items) {
        this.name = name;
        this.items = items;
    }
}
