package app.login.verification;

import app.checkout.ContactPresenter;
import app.checkout.ScreenMode;
import app.notify.ViewContext;
import app.observers.TransitionType;
import app.payment3.BrandContact;

/**
 * The screen shown when the server answers that the app is disabled: the brand's contacts, with
 * no way back (ContactPresenter in APP_DISABLED mode), opened by the sign-in step that met the
 * answer.
 */
public final class AppDisabledState extends ContactPresenter {
    public final SelectionScreen selection;
    /** How the screen leaves; when set it goes before the screen's own direction. */
    public TransitionType transitionType;

    public AppDisabledState(SelectionScreen selection, ViewContext context, BrandContact contact) {
        super(context, ScreenMode.APP_DISABLED, contact);
        this.selection = selection;
    }

    @Override
    public TransitionType getDirection() {
        return this.transitionType != null ? this.transitionType : super.getDirection();
    }
}
