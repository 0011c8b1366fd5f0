package widgets;

import android.view.View;

import app.ui.screen.BoundProperty;
import app.ui.screen.ViewPresenter;
import app.widget.ViewField;

import ui.contract.WidgetControl;

import java.util.function.Function;

import node.ViewNode;

/**
 * One view of the order screen, found through viewFactory when the screen attaches: besides the
 * visibility, enabled state and text of every view presenter, it shows whether the view is busy
 * (loading shows the view while true and hides it otherwise, as a progress indicator does).
 */
public class ViewElement extends ViewPresenter {
    /** The enabled state again, under the name the order screen sets it by. */
    public final BoundProperty enabled;
    public final BoundProperty loading;

    public ViewElement(ViewNode parent, Function viewFactory) {
        super(parent, viewFactory);
        this.enabled = this.enabledProperty;
        // A binding without a view (a screen's back button, ActionBinding) takes it as its visibility.
        // Until the screen says whether it is busy, the view keeps its visibility.
        this.loading = new BoundProperty(this, null, (view, busy) -> {
            if (busy == null) {
                return;
            }
            if (view instanceof WidgetControl && !(view instanceof ViewField)) {
                ((WidgetControl) view).setVisible(Boolean.TRUE.equals(busy));
            } else {
                (view instanceof ViewField ? ((ViewField) view).view : (View) view).setVisibility(Boolean.TRUE.equals(busy) ? View.VISIBLE : View.GONE);
            }
        });
    }
}
