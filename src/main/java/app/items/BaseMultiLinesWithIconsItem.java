package app.items;

import java.util.Objects;

import sectionlist.DiffableItem;

/**
 * A list row with an icon, a title and an optional note line; the icon is named by url.
 */
public class BaseMultiLinesWithIconsItem extends DiffableItem {
    public final String url;
    public final String title;
    public final String note;

    public BaseMultiLinesWithIconsItem(String url, String title, String note) {
        this.url = url;
        this.title = title;
        this.note = note;
    }

    @Override
    public boolean compareItem(DiffableItem other) {
        // Rows are the same entry when they show the same title.
        return other instanceof BaseMultiLinesWithIconsItem && Objects.equals(this.title, ((BaseMultiLinesWithIconsItem) other).title);
    }

    @Override
    public boolean compareContent(DiffableItem other) {
        BaseMultiLinesWithIconsItem item = (BaseMultiLinesWithIconsItem) other;
        return Objects.equals(this.url, item.url) && Objects.equals(this.title, item.title) && Objects.equals(this.note, item.note);
    }
}
