package app.checkout;

import app.header.binding.HeaderViews;
import app.ui.screen.ActionState;
import app.ui.screen.BaseViewPresenter;
import app.ui.screen.ViewListenerRegistry;
import app.wiring.EnumValuePair;
import app.wiring.ServiceDependencies;

import com.lanviren.taxi.passenger.R;

import io.reactivex.rxjava3.core.Observable;

/**
 * The profile deletion screen's flow: its positive and negative buttons' clicks, as confirm and
 * cancel.
 */
public final class ProfileDeletionFlow extends presenter.BasePresenter {

    public ProfileDeletionFlow(ServiceDependencies dependencies) {
        super(dependencies);
    }

    @Override
    public final BaseViewPresenter createInteractor() {
        return new Buttons(this);
    }

    @Override
    public final Observable createViewEvents() {
        Buttons buttons = (Buttons) this.interactor;
        return Observable.merge(
                buttons.positive.clicks.map(click -> new ProfileDeletionController.Event(ProfileDeletionController.Action.CONFIRM)),
                buttons.negative.clicks.map(click -> new ProfileDeletionController.Event(ProfileDeletionController.Action.CANCEL)));
    }

    @Override
    public final void inject(EnumValuePair request) {
        // The screen shows only its layout; the controller sends it nothing.
    }

    /** The deletion screen's buttons (R.layout.activity_profile_deletion). */
    public static final class Buttons extends BaseViewPresenter {
        public final ActionState positive;
        public final ActionState negative;

        public Buttons(ViewListenerRegistry parent) {
            super(parent);
            this.positive = new ActionState(this, new HeaderViews(R.id.obvaBexPositiveButton));
            this.negative = new ActionState(this, new HeaderViews(R.id.obvaBexNegativeButton));
        }
    }
}
