/*
 * Base for side-menu rows in a diffable list, holding a label, subtitle, style and a pinned flag
 * that the constructor always sets to false. isSameItem compares label, subtitle and pinned, and
 * subclasses add their own field to it; isSameContent requires the same concrete class and the
 * identical style constant.
 */
package app.menu;

import java.util.Objects;

import sectionlist.Diffable;

public abstract class SideMenuRow implements Diffable {
    public final boolean pinned;
    public final Enum style;
    public final String subtitle;
    public final String label;

    public SideMenuRow(Enum style, String label, String subtitle) {
        this.style = style;
        this.label = label;
        this.subtitle = subtitle;
        this.pinned = false;
    }

    @Override // sectionlist.Diffable
    public boolean isSameItem(Diffable another) {
        SideMenuRow that = (SideMenuRow) another;
        return Objects.equals(this.label, that.label) && Objects.equals(this.subtitle, that.subtitle) && this.pinned == that.pinned;
    }

    @Override // sectionlist.Diffable
    public final boolean isSameContent(Diffable another) {
        return another.getClass() == getClass() && ((SideMenuRow) another).style == this.style;
    }
}
