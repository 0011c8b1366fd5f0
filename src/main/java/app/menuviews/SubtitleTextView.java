package app.menuviews;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import app.style.TextStyle;
import app.widget.TextWidget;

/**
 * A menu row's subtitle, whose style a bind may change (a reused row keeps the last one).
 */
public final class SubtitleTextView extends TextWidget {

    public SubtitleTextView(View parent, int id) {
        super(parent, id);
    }

    public final void setStyle(TextStyle style) {
        ((TextView) this.view).setTypeface(null, style == TextStyle.BOLD ? Typeface.BOLD : Typeface.NORMAL);
    }
}
