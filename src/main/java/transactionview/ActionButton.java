package transactionview;

import android.view.View;

import app.ui.screen.BoundProperty;
import app.ui.screen.ViewPresenter;
import app.widget.ViewField;

import java.util.function.Function;

import node.ViewNode;

/**
 * A button whose click action is set by the presenter; the action is put on the view when it
 * attaches.
 */
public final class ActionButton extends ViewPresenter {
    public final BoundProperty clickAction;

    public ActionButton(ViewNode parent, Function factory) {
        super(parent, factory);
        this.clickAction = createProperty((view, action) -> {
            ((ViewField) view).view.setOnClickListener((View.OnClickListener) action);
        });
    }

    public final void setOnClickAction(View.OnClickListener action) {
        this.clickAction.update(action);
    }
}
