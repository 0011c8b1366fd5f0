package app.widget;

import android.view.View;
import android.widget.TextView;

/**
 * A text view of a screen or of a list row, set from the presenter's strings.
 */
public class TextWidget extends TextViewWidget {

    public TextWidget(View parent, int id) {
        super(parent, id);
    }

    public TextWidget(TextView view) {
        super(view);
    }

    public final void setText(String text) {
        showText(text);
    }
}
