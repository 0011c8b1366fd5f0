package app.orderview;

import app.ui.screen.ToolbarPresenter;
import app.ui.screen.ViewListenerRegistry;
import app.viewbinding.ViewFactory;

import presenter.BaseScreen;

/**
 * The order details screen's model (OrderDetailController): its toolbar, found by id name in the
 * screen's layout.
 */
public final class OrderDetailBinding extends BaseScreen {
    public final ToolbarPresenter toolbar = new ToolbarPresenter(this, source -> ViewFactory.findView(source, "toolbar"));

    public OrderDetailBinding(ViewListenerRegistry registry) {
        super(registry);
    }
}
