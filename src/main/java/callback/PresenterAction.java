package callback;

import app.ui.screen.CodeEditPresenter;
import app.ui.screen.TextFieldPresenter;

import java.util.function.Consumer;

/**
 * Hands the text a presenter's view reports to that presenter's output; kind picks the presenter.
 */
public final class PresenterAction implements Consumer {
    public final Object presenter;
    public final int kind;

    public PresenterAction(Object presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            // Text typed into the field.
            case 22:
                ((TextFieldPresenter) presenter).outputSubject.onNext((String) value);
                return;
            // A code the user changed; the binding forwards only codes it did not set itself.
            case 23:
                ((CodeEditPresenter) presenter).outputSubject.onNext((String) value);
                return;
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
