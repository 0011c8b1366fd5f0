/*
 * Presenter for the documents screen: its constructor wires five sub-presenters to the screen's
 * title, subtitle, list, action button and footer. Each one gets this presenter and an
 * ActivityResolver with a selector from 0 to 4, which pulls the matching view out of the documents
 * activity. The selectors used here must stay in step with ActivityResolver's cases, or a
 * presenter will receive the wrong view.
 */
package app.presentation;

import app.ui.screen.AppState;
import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.SubToggleablePresenter;
import app.ui.screen.ViewListenerRegistry;

import presenter.ScreenPresenter;

public final class ServiceViewModel extends ScreenPresenter {

    public final SubSimplePresenter titleState;
    public final SubSimplePresenter subtitleState;

    public final AppState listState;

    public final ScreenPresenterFactory
        actionState;

    public final SubToggleablePresenter footerState;

    public ServiceViewModel(ViewListenerRegistry activity) {
        super(activity);

        ActivityResolver title = new ActivityResolver(0);
        this.titleState = new SubSimplePresenter(this, title);

        ActivityResolver subtitle = new ActivityResolver(1);
        this.subtitleState = new SubSimplePresenter(this, subtitle);

        ActivityResolver list = new ActivityResolver(2);
        this.listState = new AppState(this, list);

        ActivityResolver actions =
            new ActivityResolver(3);
        this.actionState = new ScreenPresenterFactory(this, actions);

        ActivityResolver footer = new ActivityResolver(4);
        this.footerState = new SubToggleablePresenter(this, footer);
    }

}
