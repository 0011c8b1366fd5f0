/*
 * Side-menu row with an optional detail string, such as a formatted wallet amount; its payload is
 * STYLED, and rows match only when the base fields and detail also match.
 */
package app.menu;

import java.util.Objects;

import sectionlist.Diffable;

public final class StyledItem extends SideMenuRow {
    public final String detail;

    public StyledItem(Enum style, String label, String subtitle, String detail) {
        super(style, label, subtitle);
        this.detail = detail;
    }

    @Override // sectionlist.Diffable
    public final Object getPayload() {
        return ItemStyle.STYLED;
    }

    @Override // app.menu.SideMenuRow, sectionlist.Diffable
    public final boolean isSameItem(Diffable another) {
        if (!super.isSameItem(another)) {
            return false;
        }
        return Objects.equals(this.detail, ((StyledItem) another).detail);
    }
}
