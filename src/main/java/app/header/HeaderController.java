package app.header;

import app.binding.BindingController;
import app.header.binding.HeaderBinding;
import app.ui.screen.BaseViewPresenter;
import app.wiring.EnumValuePair;
import app.wiring.ServiceDependencies;

import events.ProfileActionType;
import events.ProfileValue;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * The header flow of a screen (variant 2: the account switch screen's): its button's clicks
 * (ClickAction on this controller) leave the screen.
 */
public final class HeaderController extends BindingController {
    public final int variant;
    /** The header button's clicks; made in createViewEvents, which the base constructor calls. */
    public PublishSubject clicks;

    public HeaderController(ServiceDependencies dependencies, int variant) {
        super(dependencies);
        this.variant = variant;
    }

    @Override
    public final BaseViewPresenter createInteractor() {
        return new HeaderBinding(this);
    }

    @Override
    public final Observable createViewEvents() {
        this.clicks = PublishSubject.create();
        return this.clicks.map(click -> new ProfileValue(ProfileActionType.EXIT, null));
    }

    @Override
    public final void inject(EnumValuePair request) {
        // The header shows only what its builder set on the binding; the screen sends it nothing.
    }
}
