/*
 * ViewField that shows a checked state as an image. setValue takes a Boolean and sets one of two
 * image resources on the ImageView, and observe registers nothing.
 */
package app.passenger.ui;

import ui.contract.ConsumerDisplay;
import app.widget.ViewField;

import android.view.View;
import android.widget.ImageView;

import java.util.function.Consumer;

public final class CheckIconHolder extends ViewField implements ConsumerDisplay {
    public CheckIconHolder(View view, int i) {
        super(view, i);
    }

    @Override
    public final void setValue(Object value) {
        Boolean checked = (Boolean) value;
        // A null value counts as unchecked; a non-Boolean value throws on the cast.
        boolean z = checked != null ? checked.booleanValue() : false;
        ((ImageView) this.view).setImageResource(z ? 2131231224 : 2131231220);
    }

    @Override
    public final void observe(Consumer consumer) {
    }
}
