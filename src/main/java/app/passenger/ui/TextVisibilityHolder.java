package app.passenger.ui;

import app.widget.TextViewWidget;

import android.view.View;
import android.widget.TextView;

/**
 * Text widget whose hide keeps its layout space.
 */
public final class TextVisibilityHolder extends TextViewWidget {
    public TextVisibilityHolder(View view, int i) {
        super(view, i);
    }

    @Override
    public final void setVisible(boolean z) {
        // Hidden keeps the layout space.
        ((TextView) this.view).setVisibility(z ? 0 : 4);
    }
}
