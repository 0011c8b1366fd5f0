package app.screen;

import java.util.function.Supplier;

import presenter.BasePresenter;

/**
 * The texts of the timed notices the support screens show; kind picks the notice. 0 is the
 * feedback form's notice when the server refuses the feedback (SendResultEvent SHOW_ERROR; the sent
 * feedback shows the like dialog instead): the generic error text, as a request refused with no reason.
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
                return this.presenter.strings().genericErrorMessage();
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
