package presenter;

import app.wiring.EnumValueBase;

/**
 * A view event handed to its presenter on the presenter's handler (DispatchConsumer kind 6), so
 * the presenter takes it after the emitting call has returned: kind 1 records the event in the
 * presenter's log.
 */
public final class ViewEventRunnable implements Runnable {
    public final BasePresenter presenter;
    public final EnumValueBase event;
    public final int kind;

    public ViewEventRunnable(BasePresenter presenter, EnumValueBase event, int kind) {
        this.presenter = presenter;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            default:
                this.presenter.logger.info("View event " + this.event);
        }
    }
}
