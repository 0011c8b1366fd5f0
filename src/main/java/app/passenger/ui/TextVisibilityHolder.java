/*
 * TextViewWidget looked up under a parent view, whose visibility toggles only between VISIBLE and
 * INVISIBLE, never GONE.
 */
package app.passenger.ui;

import app.widget.TextViewWidget;

import android.view.View;
import android.widget.TextView;

public final class TextVisibilityHolder extends TextViewWidget {
    public TextVisibilityHolder(View view, int i) {
        super(view, i);
    }

    @Override
    public final void setVisible(boolean visible) {
        // Hidden keeps the layout space.
        ((TextView) this.view).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
