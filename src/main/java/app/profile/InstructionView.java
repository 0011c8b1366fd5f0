package app.profile;

import app.ui.screen.ObservablePresenter;
import app.ui.screen.TextPresenter;
import app.ui.screen.ViewListenerRegistry;

import presenter.ScreenPresenter;

/**
 * Screen model of an instruction page (TopUpFeature variant 3): a title and the instruction text.
 */
public final class InstructionView extends ScreenPresenter {

    /** The toolbar's back navigation (the screen's route provider). */
    public final ObservablePresenter backButton = this.routeProvider;

    public TextPresenter titleText;

    public TextPresenter instructionText;

    public InstructionView(ViewListenerRegistry viewListenerRegistry) {
        super(viewListenerRegistry);
    }
}
