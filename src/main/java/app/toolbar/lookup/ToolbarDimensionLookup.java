/*
 * Function0 that fetches one toolbar measurement or child view per switching_field value. 0 gives
 * a dimension as a Float, 3 and 4 give dimensions as whole pixel sizes, 1 and 2 give the title
 * text view and the button, and 5 gives one scaled pixel. Any other value gives another
 * AppCompatTextView found by a raw id. Each invoke reads the resources or the view tree afresh.
 */
package app.toolbar.lookup;

import kotlin.jvm.internal.Lambda;

import android.util.TypedValue;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatTextView;

import com.lanviren.taxi.design.R;
import com.lanviren.taxi.design.customviews.toolbar.SmartAlignToolbar;

import kotlin.jvm.functions.Function0;

public final class ToolbarDimensionLookup extends Lambda implements Function0 {
    public final int switching_field;
    public final SmartAlignToolbar toolbar;

    public ToolbarDimensionLookup(SmartAlignToolbar smartAlignToolbar, int i) {
        super(0);
        this.switching_field = i;
        this.toolbar = smartAlignToolbar;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                return Float.valueOf(this.toolbar.getResources().getDimension(2131166049));
            case 1:
                return (AppCompatTextView) this.toolbar.findViewById(R.id.cpt_toolbar_title);
            case 2:
                return (ImageButton) this.toolbar.findViewById(R.id.cpt_toolbar_button);
            case 3:
                return Integer.valueOf(this.toolbar.getResources().getDimensionPixelSize(2131166099));
            case 4:
                return Integer.valueOf(this.toolbar.getResources().getDimensionPixelSize(2131166100));
            case 5:
                // One scaled pixel, at least 1px.
                int min = (int) TypedValue.applyDimension(2, 1.0f, this.toolbar.getResources().getDisplayMetrics());
                // applyDimension with unit 2, COMPLEX_UNIT_SP, multiplies by density and font
                // scale, and the int cast truncates. A factor of 0.75 gives 0, which is raised to
                // 1 here, while 2.625 gives 2.
                if (min < 1) {
                    return 1;
                }
                return Integer.valueOf(min);
            default:
                return (AppCompatTextView) this.toolbar.findViewById(2131362854);
        }
    }
}
