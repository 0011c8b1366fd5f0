package callback;

import app.ui.screen.OutputSubjectProvider;

import java.util.function.Consumer;

/**
 * Hands the text a presenter's view reports to that presenter (its value, then its output as an
 * Optional, as DispatchingConsumer's kinds of the same numbers do); kind picks the presenter.
 */
public final class PresenterAction implements Consumer {
    public final OutputSubjectProvider presenter;
    public final int kind;

    public PresenterAction(OutputSubjectProvider presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            // Text typed into a TextFieldPresenter's field, as the Optional its output's readers take.
            case 22:
            // A code the user changed in a CodeEditPresenter's view; the binding forwards only
            // codes it did not set itself.
            case 23:
                new app.dispatch5.DispatchingConsumer(presenter, kind).accept(value);
                return;
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
