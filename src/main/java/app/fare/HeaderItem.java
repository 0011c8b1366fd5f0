/*
 * Header row for the fare list that diffs by title for identity and by fare source for content.
 */
package app.fare;

import app.payment3.EntityId;

import java.util.Objects;

import sectionlist.Diffable;

public final class HeaderItem implements Diffable {
    public final EntityId fareSource;
    public final String title;

    public HeaderItem(String str, EntityId entityId) {
        this.fareSource = entityId;
        this.title = str;
    }

    @Override
    public final Object getPayload() {
        return FareItemType.HEADER;
    }

    @Override
    public final boolean isSameItem(Diffable diffable) {
        // Casts unchecked; a non-HeaderItem argument throws ClassCastException.
        String str = ((HeaderItem) diffable).title;
        String str2 = this.title;
        return Objects.equals(str2, str);
    }

    @Override
    public final boolean isSameContent(Diffable diffable) {
        // Two headers with equal titles but different sources are the same row with changed
        // content.
        EntityId entityId = ((HeaderItem) diffable).fareSource;
        EntityId entityId2 = this.fareSource;
        return Objects.equals(entityId2, entityId);
    }
}
