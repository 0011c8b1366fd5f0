package linkpage;

import sectionlist.Diffable;

/**
 * The row closing the link page's list, after the links; it carries nothing, so any two footers
 * are the same row.
 */
public final class LinkPageFooterItem implements Diffable {
    @Override
    public final Object getPayload() {
        return null;
    }

    @Override
    public final boolean isSameItem(Diffable other) {
        return other instanceof LinkPageFooterItem;
    }

    @Override
    public final boolean isSameContent(Diffable other) {
        return other instanceof LinkPageFooterItem;
    }
}
