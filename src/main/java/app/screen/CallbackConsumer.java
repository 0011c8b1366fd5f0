package app.screen;

import java.util.function.Supplier;

import presenter.BasePresenter;

/**
 * The texts of the timed notices the support screens show; kind picks the notice. 0 is the
 * feedback form's "feedback sent" notice.
 */
public final class CallbackConsumer implements Supplier {
    public final BasePresenter presenter;
    public final int kind;

    public CallbackConsumer(BasePresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return this.presenter.strings().feedbackSentMessage();
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
