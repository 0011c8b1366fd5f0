/*
 * Side-menu row whose label is fixed to IC_USER and which carries one extra string; its payload is
 * PROFILE, and rows match only when the base fields and userId also match.
 */
package app.menu;

import java.util.Objects;

import sectionlist.Diffable;

public final class ProfileItem extends SideMenuRow {
    public final String userId;

    public ProfileItem(Enum style, String subtitle, String userId) {
        super(style, "IC_USER", subtitle);
        this.userId = userId;
    }

    @Override // sectionlist.Diffable
    public final Object getPayload() {
        return ItemStyle.PROFILE;
    }

    @Override // app.menu.SideMenuRow, sectionlist.Diffable
    public final boolean isSameItem(Diffable another) {
        if (!super.isSameItem(another)) {
            return false;
        }
        return Objects.equals(this.userId, ((ProfileItem) another).userId);
    }
}
