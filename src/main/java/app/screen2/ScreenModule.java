package app.screen2;

import app.screen.ScreenKind;
import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.SubPresenterFactory;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.TextFieldPresenter;
import app.ui.screen.ViewListenerRegistry;

import presenter.ScreenPresenter;

/**
 * Holds the sub-presenters of the screen, each bound to its own screen kind.
 */
public final class ScreenModule extends ScreenPresenter {

    /**
     * Each field is bound to its own screen kind, numbered 2 through 9 in declaration order; the
     * kinds are not shared, so a new sub-presenter needs an unused number.
     */
    public final SubSimplePresenter header;
    public final ScreenPresenterFactory list;
    public final SubPresenterFactory filter;
    public final TextFieldPresenter banner;
    public final ScreenPresenterFactory footer;
    public final TextFieldPresenter toolbar;
    public final TextFieldPresenter sidebar;
    public final TextFieldPresenter dialog;
    /** The screen's title (ScreenKind 10), as the profile screen fills it. */
    public final app.ui.screen.ViewPresenter title;
    /** The title again, under the name the personal data screen fills it by. */
    public final app.ui.screen.ViewPresenter titleView;
    /** The personal data screen's close button (ScreenKind 11). */
    public final app.ui.screen.ViewPresenter closeButton;
    /** The personal data screen's fields (ScreenKind 12 to 15): phone, name, surname and email. */
    public final TextFieldPresenter phoneInput;
    public final TextFieldPresenter nameInput;
    public final TextFieldPresenter surnameInput;
    public final TextFieldPresenter emailInput;

    public ScreenModule(final ViewListenerRegistry registry) {
        // The super call runs first, and the field initialisers below pass this, so the base
        // presenter is already set up when each one receives it.
        super(registry);
        header = new SubSimplePresenter(this, new ScreenKind(2));
        list = new ScreenPresenterFactory(this, new ScreenKind(3));
        filter = new SubPresenterFactory(this, new ScreenKind(4));
        banner = createSubscription(new ScreenKind(5));
        footer = new ScreenPresenterFactory(this, new ScreenKind(6));
        toolbar = createSubscription(new ScreenKind(7));
        sidebar = createSubscription(new ScreenKind(8));
        dialog = createSubscription(new ScreenKind(9));
        title = new app.ui.screen.ViewPresenter(this, new ScreenKind(10));
        titleView = title;
        closeButton = new app.ui.screen.ViewPresenter(this, new ScreenKind(11));
        phoneInput = createSubscription(new ScreenKind(12));
        nameInput = createSubscription(new ScreenKind(13));
        surnameInput = createSubscription(new ScreenKind(14));
        emailInput = createSubscription(new ScreenKind(15));
    }
}
