package app.ui.screen;

import app.cards.CardFormatter;
import app.eta.DialogPresenter;
import node.ViewNode;
import app.passenger.mapping.SelectorFunction;

/**
 * The dialog presenter of a screen: shows its dialogs one at a time, behind the screen's shared
 * animation queue. Passes all arguments straight to DialogPresenter.
 */
public final class ScreenPresenterWithArgs extends DialogPresenter {
    public ScreenPresenterWithArgs(ViewNode helper, SelectorFunction viewFunction, CardFormatter animationQueue) {
        super(helper, viewFunction, animationQueue);
    }
}
