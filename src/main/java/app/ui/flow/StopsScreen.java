package app.ui.flow;

import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.ViewListenerRegistry;
import app.ui.screen.AppState;
import app.ui.screen.TextPresenter;
import app.viewbinding.ViewFactory;
import app.widget.TextViewWidget;
import android.widget.TextView;
import ui.ScreenModel;

/**
 * The stops editor: the list of stops, its empty view and the exit, add-stop and done buttons.
 * FlowScreenBinder (kind 0) sets the sub-presenters after construction; StopsListPresenter sets
 * the texts.
 */
public final class StopsScreen extends ScreenModel {
    public ScreenPresenterFactory exitButton;
    public ScreenPresenterFactory addStopButton;
    public ScreenPresenterFactory doneButton;
    public AppState stopsList;
    public SubSimplePresenter emptyView;
    /** The header, subtitle and footer that StopsListPresenter sets, found by id name. */
    public final TextPresenter header = new TextPresenter(this, source -> new TextViewWidget((TextView) ViewFactory.findView(source, "stops_list_header")));
    public final TextPresenter subtitle = new TextPresenter(this, source -> new TextViewWidget((TextView) ViewFactory.findView(source, "stops_list_subtitle")));
    public final TextPresenter footer = new TextPresenter(this, source -> new TextViewWidget((TextView) ViewFactory.findView(source, "stops_list_footer")));

    public StopsScreen(ViewListenerRegistry registry) {
        super(registry);
    }
}
