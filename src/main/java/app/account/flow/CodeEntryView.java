/*
 * Holds the code-entry screen's child presenters: title, sent-code line, call hint, phone mask,
 * code input and error line. AccountPresenter.createView assigns them after construction, so each
 * is null until then.
 */
package app.account.flow;

import app.ui.screen.SimplePresenter;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.ModePresenter;
import app.ui.screen.ViewListenerRegistry;
import app.ui.screen.CodeEditPresenter;

import presenter.ScreenPresenter;

public final class CodeEntryView extends ScreenPresenter {

    public SubSimplePresenter titleView;

    public ModePresenter codeView;

    public SubSimplePresenter hintView;

    public SimplePresenter phoneView;

    public CodeEditPresenter codeInput;

    public SubSimplePresenter errorView;

    public CodeEntryView(ViewListenerRegistry viewListenerRegistry) {
        super(viewListenerRegistry);
    }
}
