package app.ui.flow;

import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.ViewListenerRegistry;
import app.ui.screen.AppState;
import ui.ScreenModel;

/**
 * The stops editor: the list of stops, its empty view and the exit, add-stop and done buttons.
 * FlowScreenBinder (kind 0) sets the sub-presenters after construction.
 */
public final class StopsScreen extends ScreenModel {
    public ScreenPresenterFactory exitButton;
    public ScreenPresenterFactory addStopButton;
    public ScreenPresenterFactory doneButton;
    public AppState stopsList;
    public SubSimplePresenter emptyView;

    public StopsScreen(ViewListenerRegistry registry) {
        super(registry);
    }
}
