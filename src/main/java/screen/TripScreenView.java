package screen;

import app.notify.ViewContext;
import app.order.flow.OrderScreen;

import presenter.BasePresenter;

/**
 * The trip screen's view side: the view presenter its screen built when it bound its component
 * (OrderScreen.presenter), which the screen shows as its content and releases when it goes.
 */
public final class TripScreenView {
    public final ViewContext context;
    public final OrderScreen screen;

    public TripScreenView(ViewContext context, OrderScreen screen) {
        this.context = context;
        this.screen = screen;
    }

    /** The view presenter the screen shows. */
    public final BasePresenter contentView() {
        return screen.presenter;
    }

    /** Drops the view presenter's subscriptions. */
    public final void release() {
        BasePresenter view = screen.presenter;
        if (view != null) {
            view.disposables.clear();
        }
    }
}
