package app.info;

import app.ui.screen.IconButtonState;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.TextPresenter;
import app.ui.screen.ViewListenerRegistry;
import presenter.ScreenPresenter;
import presenter.ViewAccessor;

/**
 * Screen that only shows a message and leaves through its back button. The delegate that builds
 * the screen sets the sub-presenters; the exit button is the toolbar's back button.
 */
public final class ExitPresenter extends ScreenPresenter {
    /** The toolbar's navigation button (the route button, its back arrow), as the info screen (ScreenVariant mode 0) sets its icon and description. */
    public final IconButtonState toolbar = new IconButtonState(this, new ViewAccessor(0));
    /** The toolbar's clicks: it is the view's last click listener. */
    public final IconButtonState exitButton = this.toolbar;
    public SubSimplePresenter messageText;
    /** The message view's text, as the info screen sets it; built over the message view with messageText. */
    public TextPresenter infoLabel;
    /** The onboarding's step views (CustomerOnboardingActivity's, set by SafetyScreenDelegate): image, step and text. */
    public app.ui.screen.SubPresenterFactory image;
    public TextPresenter stepText;
    public TextPresenter enablingText;
    /** The onboarding's action under the step: the next step, or leaving on the last. */
    public app.ui.screen.ButtonState actionButton;
    /** The onboarding's story line: how many steps (ViewUpdater 0), and the current one with its part done (ViewUpdater 1). */
    public app.ui.screen.BoundProperty storySteps;
    public app.ui.screen.BoundProperty storyProgress;

    public ExitPresenter(ViewListenerRegistry registry) {
        super(registry);
    }
}
