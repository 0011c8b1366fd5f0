package app.orderview;

import app.ui.screen.ToolbarPresenter;
import app.ui.screen.ViewListenerRegistry;
import app.viewbinding.ViewFactory;

import presenter.BaseScreen;

/**
 * The order details screen's model (OrderDetailController): its toolbar, found by id name in the
 * trip info activity's layout (PassengerTripInfoActivity, where the order details screen opens).
 */
public final class OrderDetailBinding extends BaseScreen {
    public final ToolbarPresenter toolbar = new ToolbarPresenter(this, source -> ViewFactory.findView(source, "trip_info_toolbar"));

    public OrderDetailBinding(ViewListenerRegistry registry) {
        super(registry);
    }
}
