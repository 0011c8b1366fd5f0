package widgets;

import android.widget.CompoundButton;

import app.ui.screen.BoundProperty;
import app.ui.screen.ViewPresenter;
import app.widget.ViewField;

import java.util.function.Consumer;
import java.util.function.Function;

import node.ViewNode;

/**
 * Presenter of a view that is shown or hidden (setVisible) and, for a switch, checked or not; the
 * state set while detached is applied on the next attach.
 */
public final class ToggleView extends ViewPresenter {
    public final BoundProperty checkedProperty;
    /** Takes the checked state to show. */
    public final Consumer checked;

    public ToggleView(ViewNode parent, Function factory) {
        super(parent, factory);
        // Only a switch is checked; the views the factory gives come wrapped in a ViewField.
        this.checkedProperty = new BoundProperty(this, Boolean.FALSE, (view, on) -> {
            Object shown = view instanceof ViewField ? ((ViewField) view).view : view;
            if (shown instanceof CompoundButton) {
                ((CompoundButton) shown).setChecked((Boolean) on);
            }
        });
        this.checked = value -> this.checkedProperty.update(value);
    }
}
