/*
 * Creates the child views of a CodeEdit on demand from its context: kind 0 a left-to-right
 * LinearLayout, any other kind a hidden single-line EditText.
 */
package app.ui.compat;

import app.lambda.LambdaBase;

import android.os.Build;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.platform.compat.ServiceCompat;

import com.lanviren.taxi.design.customviews.code.CodeEdit;

import kotlin.jvm.functions.Function0;

public final class EditFactory extends LambdaBase implements Function0<Object> {
    public final CodeEdit view;
    public final int kind;

    public EditFactory(CodeEdit view, int kind) {
        super(0);
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        CodeEdit codeEdit = this.view;
        switch(this.kind) {
        case 0: {
            LinearLayout layout = new LinearLayout(codeEdit.getContext());
            // 0 is left-to-right, so the row order does not flip under a right-to-left locale.
            layout.setLayoutDirection(0);
            return layout;
        }
        default: {
            EditText editText = new EditText(codeEdit.getContext());
            // Fully transparent, with no background or visible cursor, so nothing of it shows
            // while it remains an ordinary editable field; the cursor drawable is also cleared on
            // API 29 and above, where that call exists.
            editText.setAlpha(0.0F);
            editText.setBackground(null);
            editText.setCursorVisible(false);
            int sdkVersion = Build.VERSION.SDK_INT;
            if(sdkVersion >= 23) {
                ServiceCompat.clearForeground(editText);
            }

            if(sdkVersion >= 29) {
                AndroidCompat.removeCursorDrawable(editText);
            }

            editText.setSingleLine(true);
            return editText;
        }
        }
    }
}
