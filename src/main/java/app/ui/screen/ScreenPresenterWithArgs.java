package app.ui.screen;

import app.cards.CardFormatter;
import app.eta.DialogPresenter;
import app.request.TitledItem;
import node.ViewNode;
import app.passenger.mapping.SelectorFunction;

import java.util.function.Supplier;

/**
 * The dialog presenter of a screen: shows its dialogs one at a time, behind the screen's shared
 * animation queue. Passes all arguments straight to DialogPresenter.
 */
public final class ScreenPresenterWithArgs extends DialogPresenter {
    public ScreenPresenterWithArgs(ViewNode helper, SelectorFunction viewFunction, CardFormatter animationQueue) {
        super(helper, viewFunction, animationQueue);
    }

    /**
     * Shows the request the factory builds, as showRequest(request) does. The tag is the caller's
     * mark for the request (null); the dialog shown is the same.
     */
    public final void showRequest(Supplier factory, Object tag) {
        showRequest((TitledItem) factory.get());
    }

    /** Dismisses the dialog on screen, if any, and clears the pending request. */
    public final void dismiss() {
        dismissCurrent();
    }
}
