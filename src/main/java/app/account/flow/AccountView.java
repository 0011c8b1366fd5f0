/*
 * Contract for the account screen's view, adding access to its code input widget.
 */
package app.account.flow;

import presenter.ViewListener;

import app.observers.TransitionNavigator;

import app.cards.ViewContract;

public interface AccountView extends ViewListener, TransitionNavigator, ViewContract {
    /** The screen's code entry. */
    codeinput.CodeInputView codeInputView();
}
