package interactor;

import app.factory.CheckoutInteractor;
import app.observers.TransitionType;
import app.trips.NavigationHost;
import com.lanviren.taxi.android.presentation.obvabex.ObvaBexActivity;

import java.util.function.Consumer;

/**
 * Opens the activity of a child controller that a presenter started through its
 * {@link CheckoutInteractor}; it gets the new controller's id, which the activity's result comes
 * back with. Kind 20 is the profile deletion screen (ObvaBexActivity), sliding up from the bottom
 * as the screen flow's route 20 does.
 */
public final class InteractorResultHandler implements Consumer<Integer> {
    public final CheckoutInteractor host;
    public final int kind;

    public InteractorResultHandler(CheckoutInteractor host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void accept(Integer controllerId) {
        switch (kind) {
            case 20:
            default:
                ((NavigationHost) host.view).launchActivity(ObvaBexActivity.class, controllerId, TransitionType.FROM_BOTTOM);
                break;
        }
    }
}
