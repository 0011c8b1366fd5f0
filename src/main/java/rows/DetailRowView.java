/*
 * Builds a horizontal row of two text views: the title fills whatever width remains, and the value
 * keeps its own width at the row's end.
 */
package rows;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapters.ItemView;

/**
 * A details row: its title and value side by side.
 */
public final class DetailRowView extends LinearLayout implements ItemView {
    public final TextView title;
    public final TextView value;

    public DetailRowView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        title = new TextView(context);
        value = new TextView(context);
        // A zero width with weight 1 makes the title take only the space the value leaves, so a
        // long title cannot push the value out of the row.
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(value, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
