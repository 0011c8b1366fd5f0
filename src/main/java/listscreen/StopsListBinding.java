package listscreen;

import app.ui.screen.TextPresenter;
import app.ui.screen.ViewListenerRegistry;
import app.viewbinding.ViewFactory;

import presenter.BaseScreen;

/**
 * The stops list screen's model (ListScreenView kind 0): its header, subtitle, list and footer,
 * found by id name in the hosting layout.
 */
public final class StopsListBinding extends BaseScreen {
    public final TextPresenter header = new TextPresenter(this, source -> ViewFactory.findView(source, "stops_list_header"));
    public final TextPresenter subtitle = new TextPresenter(this, source -> ViewFactory.findView(source, "stops_list_subtitle"));
    public final StyledList list = new StyledList(this, source -> ViewFactory.findView(source, "stops_list"));
    public final TextPresenter footer = new TextPresenter(this, source -> ViewFactory.findView(source, "stops_list_footer"));

    public StopsListBinding(ViewListenerRegistry registry) {
        super(registry);
    }
}
