/*
 * Turns profile actions from the account-switch screen into public state that refresh() then
 * exposes. Action ordinal 0 sets exitRequested, 1 stores the chosen EntityId in selectedProfile,
 * and 2 sets completed; both 1 and 2 also choose a right-to-left transition. Any other ordinal
 * changes nothing and skips refresh().
 */
package app.checkout;

import app.notify.ViewContext;
import events.ProfileActionType;
import events.ProfileValue;
import app.items.SwitchSupplier;
import app.observers.TransitionType;
import app.payment3.EntityId;
import app.wiring.EnumValueBase;
import app.wiring.ServiceDependencies;

public final class AccountSwitchController extends BasePresenter {
    public boolean exitRequested;
    public EntityId selectedProfile;
    public TransitionType transitionDirection;
    public boolean completed;

    public AccountSwitchController(ViewContext viewContext) {
        super(viewContext);
    }

    @Override
    public final presenter.BasePresenter createFlow(final ServiceDependencies serviceDependencies) {
        return wrap(new SwitchSupplier(4, this, serviceDependencies));
    }

    @Override
    public final TransitionType getDirection() {
        return this.transitionDirection;
    }

    @Override
    public final void onStateEvent(final EnumValueBase enumValueBase) {
        ProfileValue profileValue = (ProfileValue) enumValueBase;
        int ordinal = ((ProfileActionType) profileValue.kind).ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                this.selectedProfile = (EntityId) profileValue.value;
                // transitionDirection stays null until ordinal 1 or 2 arrives, so getDirection
                // returns null after an exit-only event.
                this.transitionDirection = TransitionType.RIGHT_TO_LEFT;
                refresh();
            } else if (ordinal == 2) {
                this.completed = true;
                this.transitionDirection = TransitionType.RIGHT_TO_LEFT;
                refresh();
            }
        } else {
            this.exitRequested = true;
            refresh();
        }
    }
}
