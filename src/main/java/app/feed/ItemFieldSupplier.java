/*
 * Computes one ListItem field from the owner's RegionPhoneCode, picked by kind: display name,
 * region, normalized dial prefix, phone metadata, calling code as text, or a message style.
 */
package app.feed;

import app.util4.CollectionUtils;

import ui.contract.MessageStyle;

import java.util.function.Supplier;

public final class ItemFieldSupplier implements Supplier {

    public final int kind;
    public final ListItem owner;

    public ItemFieldSupplier(ListItem owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0: {
                return owner.source.getDisplayName();
            }
            case 1: {
                return owner.source.region;
            }
            case 2: {
                String prefix = owner.source.getDialPrefix();
                return CollectionUtils.normalize(prefix);
            }
            case 3: {
                return owner.source.phoneMetadata;
            }
            case 4: {
                return String.valueOf(owner.source.getCallingCode());
            }
            // Kind 5, and any unlisted kind, maps the owner's selection to SUCCESS or NORMAL.
            default: {
                return owner.isSelected()
                        ? MessageStyle.SUCCESS
                        : MessageStyle.NORMAL;
            }
        }
    }

}
