package widgets;

import android.widget.TextView;

import app.ui.screen.BoundProperty;
import app.ui.screen.ViewPresenter;

import java.util.function.Function;

import node.ViewNode;

/**
 * A form's text input (the drop-off edit screen's title and details fields): its hint and input
 * type, kept while detached and applied to the text view when it is attached.
 */
public final class TextInputView extends ViewPresenter {
    public final BoundProperty hint;
    public final BoundProperty inputType;

    public TextInputView(ViewNode parent, Function viewFactory) {
        super(parent, viewFactory);
        this.hint = this.createProperty((view, value) -> {
            TextView text = textView(view);
            if (text != null) {
                text.setHint((CharSequence) value);
            }
        });
        this.inputType = this.createProperty((view, value) -> {
            TextView text = textView(view);
            if (text != null && value != null) {
                text.setInputType((Integer) value);
            }
        });
    }

    private static TextView textView(Object view) {
        Object androidView = view instanceof app.widget.ViewField ? ((app.widget.ViewField) view).view : view;
        return androidView instanceof TextView ? (TextView) androidView : null;
    }

    public final void setHint(String hint) {
        this.hint.update(hint);
    }

    public final void setInputType(int inputType) {
        this.inputType.update(inputType);
    }
}
