package app.checkout;

import app.notify.ViewContext;
import app.wiring.EnumValueBase;
import app.wiring.ServiceDependencies;

/**
 * The profile deletion screen (ObvaBexActivity) the profile screen opens for DELETE_ACCOUNT: its
 * positive button confirms, which the profile screen reads from confirmed once it finishes; the
 * negative button leaves without it.
 */
public final class ProfileDeletionController extends BasePresenter {
    public boolean confirmed;

    public ProfileDeletionController(ViewContext viewContext) {
        super(viewContext);
    }

    @Override
    public final presenter.BasePresenter createFlow(ServiceDependencies dependencies) {
        return new ProfileDeletionFlow(dependencies);
    }

    @Override
    public final void onStateEvent(EnumValueBase event) {
        if (event.kind == Action.CONFIRM) {
            this.confirmed = true;
        }
        this.dismiss();
    }

    /** What the deletion screen reports. */
    public enum Action {
        CONFIRM,
        CANCEL
    }

    /** One report of the deletion screen. */
    public static final class Event extends EnumValueBase {
        public Event(Action action) {
            super(action, null);
        }
    }
}
