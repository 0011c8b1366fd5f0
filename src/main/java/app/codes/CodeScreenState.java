/*
 * Holds the code screen's parts: two mode presenters, regenerate and copy channels, a policy, a
 * counter and a store. The constructor leaves every field unset and only passes the listener
 * registry to ScreenPresenter.
 */
package app.codes;

import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.SubPresenterFactory;
import app.ui.screen.SubToggleablePresenter;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.ModePresenter;
import app.ui.screen.ViewListenerRegistry;

import presenter.ScreenPresenter;

public final class CodeScreenState extends ScreenPresenter {
    public ModePresenter actionState;
    public ModePresenter codeState;
    public SubSimplePresenter regenerateChannel;
    public SubSimplePresenter copyChannel;
    public SubPresenterFactory codePolicy;
    public ScreenPresenterFactory codeCounter;
    public SubToggleablePresenter codeStore;

    public CodeScreenState(ViewListenerRegistry listenerRegistry) {
        super(listenerRegistry);
    }
}
