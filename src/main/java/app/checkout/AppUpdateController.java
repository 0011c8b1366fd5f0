/*
 * Drives the app update screen as a Navigator: createFlow builds its presenter through a
 * ScreenSupplier, and onStateEvent turns the screen's back, button and availability events into
 * logged callbacks. A button press also sends SHOW_PROGRESS and then finishes the controller with
 * its result through onCancel. Only variant 0 reacts to events; any other variant builds its
 * supplier with a different argument and ignores them.
 */
package app.checkout;

import app.notify.ViewContext;
import app.dialog2.DialogAction;
import app.events.AppUpdateAction;
import app.events.AppUpdateEvent;
import app.observers.TransitionType;
import app.screen.ScreenSupplier;
import app.verification.model.OperationsEvent;
import app.wiring.EnumValueBase;
import app.wiring.ServiceDependencies;

public final class AppUpdateController extends Navigator {
    public int variant;

    public AppUpdateController(ViewContext viewContext, int variant) {
        // Set before the super constructor, which already calls createFlow
        super(ConstructorArgs.keep(variant, viewContext));
        // Written again once the super constructor has returned, so getDirection and onStateEvent
        // read the value that was passed in.
        this.variant = variant;
    }

    @Override
    public final presenter.BasePresenter createFlow(ServiceDependencies dependencies) {
        variant = ConstructorArgs.take(variant);
        switch (this.variant) {
            case 0:
                ScreenSupplier screenSupplier = new ScreenSupplier(this, dependencies, 5);
                return attachFlow(screenSupplier);
            default:
                ScreenSupplier screenSupplier2 = new ScreenSupplier(this, dependencies, 7);
                return attachFlow(screenSupplier2);
        }
    }

    @Override
    public final TransitionType getDirection() {
        switch (this.variant) {
            case 0:
                return TransitionType.RIGHT_TO_LEFT;
            default:
                return TransitionType.RIGHT_TO_LEFT;
        }
    }

    @Override
    public void onStateEvent(EnumValueBase e) {
        switch (this.variant) {
            case 0:
                EnumValueBase basee = (AppUpdateEvent) e;
                switch (((AppUpdateAction) basee.kind).ordinal()) {
                    case 0:
                        // Expects the screen to be playing; a mismatch is logged as an error
                        // through checkedCallback, not thrown.
                        checkedCallback(true, "backClicked");
                        return;
                    case 1:
                        checkedCallback(true, "buttonClicked", (DialogAction) basee.value);
                        sendActionWithPayload(OperationsEvent.SHOW_PROGRESS, Boolean.TRUE);
                        onCancel();
                        return;
                    case 2:
                        Object value = basee.value;
                        // Throws a NullPointerException on a null value before the Boolean cast is
                        // reached.
                        value.getClass();
                        checkedCallback(false, "showAppUpdateAvailable", (Boolean) value);
                        return;
                    default:
                        return;
                }
            default:
                return;
        }
    }
}
