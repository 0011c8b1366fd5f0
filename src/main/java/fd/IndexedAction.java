package fd;

import app.actions.ChoiceEvent;
import app.order.flow.NavigationAction;

import java.util.function.Supplier;

/**
 * Supplies the event a dialog's button hands back, picked by kind. Kind 14: confirming the
 * 3-D Secure cancel dialog (ThreeDsPresenter) gives the same exit event as the toolbar's cross.
 */
public final class IndexedAction implements Supplier {
    public final int kind;

    public IndexedAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 14:
                return new ChoiceEvent(NavigationAction.EXIT, null);
            default:
                return null;
        }
    }
}
