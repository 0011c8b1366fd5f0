package widgets;

import android.widget.CompoundButton;

import app.ui.screen.BoundProperty;
import app.ui.screen.ViewPresenter;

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
        this.checkedProperty = new BoundProperty(this, Boolean.FALSE, (view, on) -> ((CompoundButton) view).setChecked((Boolean) on));
        this.checked = value -> this.checkedProperty.update(value);
    }
}
