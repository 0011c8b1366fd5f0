package app.menuviews;

import android.view.View;

import app.widget.TextWidget;

/**
 * A menu row's detail text, such as a balance, at the row's end.
 */
public final class DetailTextView extends TextWidget {

    public DetailTextView(View parent, int id) {
        super(parent, id);
    }
}
