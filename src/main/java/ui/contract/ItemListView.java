/*
 * A widget control that takes SectionListRange lists to update, insert or remove, each with a
 * boolean flag.
 */
package ui.contract;

import java.util.List;

import sectionlist.SectionListRange;

public interface ItemListView extends WidgetControl {
    void updateItems(List<SectionListRange> action, boolean state);
    void insertItems(List<SectionListRange> action, boolean state);
    void removeItems(List<SectionListRange> action, boolean state);
}
