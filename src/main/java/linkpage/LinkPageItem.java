package linkpage;

import java.util.Objects;

import sectionlist.Diffable;

/**
 * The link page's row of one link: it carries the link, and two rows are the same when their
 * links are equal.
 */
public final class LinkPageItem implements Diffable {
    public final Object link;

    public LinkPageItem(Object link) {
        this.link = link;
    }

    @Override
    public final Object getPayload() {
        return this.link;
    }

    @Override
    public final boolean isSameItem(Diffable other) {
        return other instanceof LinkPageItem && Objects.equals(this.link, ((LinkPageItem) other).link);
    }

    @Override
    public final boolean isSameContent(Diffable other) {
        return isSameItem(other);
    }
}
