/*
 * Section header row for the diffable list, keyed by id and carrying a title; its payload marks it
 * as RowType.HEADER.
 */
package ui.rows;

import sectionlist.Diffable;

public final class HeaderRow implements Diffable {
    public final long id;
    public final String title;

    public HeaderRow(long id, String title) {
        this.id = id;
        this.title = title;
    }

    @Override
    public final Object getPayload() {
        return RowType.HEADER;
    }

    @Override
    public final boolean isSameContent(Diffable diffable) {
        // Content matches by id alone, so a changed title under the same id does not count as a
        // change.
        return (diffable instanceof HeaderRow) && this.id == ((HeaderRow) diffable).id;
    }

    @Override
    public final boolean isSameItem(Diffable diffable) {
        // Any Diffable counts as the same item, even a non-header row.
        return true;
    }
}
