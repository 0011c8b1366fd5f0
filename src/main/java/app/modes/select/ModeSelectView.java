package app.modes.select;

import app.ui.screen.ChipGroupPresenter;
import app.ui.screen.ObservablePresenter;
import app.ui.screen.TextPresenter;
import app.ui.screen.ViewListenerRegistry;

import presenter.ScreenPresenter;

/**
 * Screen model of the mode selection (TopUpFeature's default variant): a title and the modes as
 * chips.
 */
public final class ModeSelectView extends ScreenPresenter {

    /** The toolbar's back navigation (the screen's route provider). */
    public final ObservablePresenter backButton = this.routeProvider;

    public TextPresenter titleText;

    public ChipGroupPresenter modeChips;

    public ModeSelectView(ViewListenerRegistry viewListenerRegistry) {
        super(viewListenerRegistry);
    }
}
