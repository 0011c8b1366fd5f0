/*
 * Binds a CodeEdit view to a string value: setValue casts the object to String and passes it to
 * setCode. codeUpdating is false during that call and true afterward; a non-String value throws
 * ClassCastException.
 */
package app.widget;

import android.app.Activity;
import android.view.View;

import com.lanviren.taxi.design.customviews.code.CodeEdit;

import ui.contract.ValueControl;

public final class CodeEditBinding extends ViewField implements ValueControl {
    public boolean codeUpdating;

    public CodeEditBinding(Activity activity, int viewId) {
        super(activity, viewId);
    }

    public CodeEditBinding(View view) {
        super(view);
    }

    @Override
    public void setValue(Object value) {
        String str = (String) value;
        this.codeUpdating = false;
        ((CodeEdit) this.view).setCode(str);
        this.codeUpdating = true;
    }
}
