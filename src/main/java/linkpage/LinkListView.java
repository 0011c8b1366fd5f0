package linkpage;

import android.view.ViewGroup;
import android.widget.TextView;

import app.compat2.OptionalHolder;
import app.widget.ViewField;

import java.util.ArrayList;
import java.util.List;

import ui.contract.ControlView;
import widgets.SimpleList;

/**
 * The link page's list: one text row per link, added to the page's container after what it
 * already shows; each reset replaces the rows it added with the list's current ones (the footer
 * row shows nothing).
 */
public final class LinkListView extends ViewField implements ControlView {
    private final List<TextView> rows = new ArrayList<>();
    /** Holds the list presenter (its value) whose rows are shown. */
    public OptionalHolder listAdapter;

    public LinkListView(ViewGroup container) {
        super(container);
    }

    @Override
    public final void reset() {
        ViewGroup container = (ViewGroup) this.view;
        for (TextView row : this.rows) {
            container.removeView(row);
        }
        this.rows.clear();
        for (Object item : ((SimpleList) this.listAdapter.value).items) {
            if (item instanceof LinkPageItem) {
                TextView row = new TextView(container.getContext());
                row.setText(String.valueOf(((LinkPageItem) item).link));
                container.addView(row);
                this.rows.add(row);
            }
        }
    }

    @Override
    public final void showDialog(OptionalHolder listAdapter) {
        this.listAdapter = listAdapter;
        this.reset();
    }
}
