/*
 * Side-menu row adding an optional badge string; its diff payload is BADGE, and two rows count as
 * the same item only when the base fields and badgeId also match.
 */
package app.menu;

import java.util.Objects;

import sectionlist.Diffable;

public final class BadgeItem extends SideMenuRow {
    public final String badgeId;

    public BadgeItem(Enum style, String label, String subtitle, String badgeId) {
        super(style, label, subtitle);
        this.badgeId = badgeId;
    }

    @Override // sectionlist.Diffable
    public final Object getPayload() {
        return ItemStyle.BADGE;
    }

    @Override // app.menu.SideMenuRow, sectionlist.Diffable
    public final boolean isSameItem(Diffable another) {
        if (!super.isSameItem(another)) {
            return false;
        }
        return Objects.equals(this.badgeId, ((BadgeItem) another).badgeId);
    }
}
