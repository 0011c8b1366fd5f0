package dropoffedit;

import app.icons.IconResolver;
import app.screen3.AddressEvent;
import app.screen3.AddressEventMessage;
import app.ui.screen.BaseViewPresenter;
import app.wiring.EnumValuePair;
import app.wiring.ServiceDependencies;

import demo.SwipeDemoHandler;

import io.reactivex.rxjava3.core.Observable;

import java.util.function.Supplier;

import presenter.BasePresenter;

import resources.CommonStrings;

import strings.OrderStrings;

/**
 * The drop-off edit screen's view presenter (DropoffEditPresenter; kind 0): the toolbar's icon
 * leaves the screen (AddressEvent.EXIT) and the save button saves (AddressEvent.SAVE).
 */
public final class DropoffEditView extends BasePresenter {
    public final int kind;
    /** The screen model, as DropoffEditPresenter binds the screen by hand. */
    public final BaseViewPresenter binding = this.interactor;
    /** The order screen's texts (the session's). */
    public final Supplier<OrderStrings> stringsProvider = this.rideSession::orderStrings;
    /** The icons, under the name the screen reads them by. */
    public final IconResolver icons = this.sessionStore;
    public SwipeDemoHandler swipeDemo;

    public DropoffEditView(ServiceDependencies dependencies, int kind) {
        super(dependencies);
        this.kind = kind;
    }

    public final CommonStrings commonStrings() {
        return new CommonStrings();
    }

    @Override
    public final BaseViewPresenter createInteractor() {
        return new DropoffEditBinding(this);
    }

    @Override
    public final Observable createViewEvents() {
        DropoffEditBinding screen = (DropoffEditBinding) this.interactor;
        return Observable.merge(
                screen.toolbar.navigationClicks.map(click -> new AddressEventMessage(AddressEvent.EXIT, null)),
                screen.saveButton.clicks.map(click -> new AddressEventMessage(AddressEvent.SAVE, null)));
    }

    /** The screen takes no requests. */
    @Override
    public final void inject(EnumValuePair request) {
    }
}
