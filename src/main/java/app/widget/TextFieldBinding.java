/*
 * Adapts a ContextTextField to the FormView contract. State observers receive focus changes,
 * errors and warnings share the view's error text, and info goes to the top hint. setValue
 * replaces the text and then moves the cursor to the end.
 */
package app.widget;

import android.app.Activity;
import android.view.View;

import com.lanviren.taxi.design.customviews.textfield.ContextTextField;

import java.util.function.Consumer;
import java.util.regex.Pattern;

import app.textfield.BaseTextField;
import app.textfield.SelectionSetter;
import ui.contract.FormView;

public final class TextFieldBinding extends ViewField implements FormView {
    public Pattern validationPattern;
    public boolean updatingFromValue;
    public Consumer focusListener;

    public TextFieldBinding(Activity activity, int viewId) {
        super(activity, viewId);
    }

    /**
     * Replaces any focus listener already on the view; the consumer receives the focus flag.
     */
    @Override
    public void observeState(Consumer consumer) {
        ((ContextTextField) this.view).setOnFocusChangeListener(new FocusChangeAdapter(consumer, 1));
    }

    @Override
    public void observeErrors(Consumer consumer) {
        this.focusListener = consumer;
    }

    @Override
    public void showError(String message) {
        ((ContextTextField) this.view).setErrorText(message, false);
    }

    @Override
    public void showWarning(String message) {
        ((ContextTextField) this.view).setErrorText(message, true);
    }

    @Override
    public void showInfo(String hint) {
        ((ContextTextField) this.view).setTopHintText(hint);
    }

    @Override
    public void clearMessages() {
        ((ContextTextField) this.view).requestFocus();
    }

    @Override
    public void showTitle(String pattern) {
        // A null argument clears the stored pattern; an invalid regex makes Pattern.compile throw
        // PatternSyntaxException.
        this.validationPattern = pattern != null ? Pattern.compile(pattern) : null;
    }

    @Override
    public void setValue(Object value) {
        String newText = (String) value;
        // updatingFromValue is false while setText runs and true once it returns.
        this.updatingFromValue = false;
        View view = this.view;
        ContextTextField contextTextField = (ContextTextField) view;
        contextTextField.setText(newText);
        this.updatingFromValue = true;
        String text = contextTextField.getText();
        // The cursor position comes from the view's text after setText, not from newText. A null
        // text puts it at 0, and five characters put it at 5.
        int length = text != null ? text.length() : 0;
        // Place the cursor at the end of the new text
        ((BaseTextField) view).getTextQueue().perform(new SelectionSetter(length, length));
    }
}
