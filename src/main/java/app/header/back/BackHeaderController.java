package app.header.back;

import app.binding.BindingController;
import app.ui.screen.BaseViewPresenter;
import app.wiring.EnumValuePair;
import app.wiring.ServiceDependencies;

import io.reactivex.rxjava3.core.Observable;

/**
 * The header flow of a screen left by its back arrow (the company picker's).
 */
public final class BackHeaderController extends BindingController {

    public BackHeaderController(ServiceDependencies dependencies) {
        super(dependencies);
    }

    @Override
    public final BaseViewPresenter createInteractor() {
        return new BackHeaderBinding(this);
    }

    @Override
    public final Observable createViewEvents() {
        // The back arrow leaves through the activity's back press (ClickAction 10), so the header
        // sends no events of its own.
        return Observable.never();
    }

    @Override
    public final void inject(EnumValuePair request) {
        // The header shows only what its builder set on the binding; the screen sends it nothing.
    }
}
