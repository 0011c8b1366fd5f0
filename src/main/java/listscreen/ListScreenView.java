package listscreen;

import app.icons.IconResolver;
import app.ui.screen.BaseViewPresenter;
import app.wiring.EnumValuePair;
import app.wiring.ServiceDependencies;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.function.Supplier;

import presenter.BasePresenter;

import resources.CommonStrings;

import strings.OrderStrings;

import swipedemo.SwipeDemoState;

/**
 * A list screen's view presenter: kind 0 the stops list (StopsListPresenter, a StopsListBinding).
 * Events the screen's rows send go through events.
 */
public final class ListScreenView extends BasePresenter {
    public final int kind;
    /** The screen model, as the presenters bind the screen by hand. */
    public final BaseViewPresenter binding = this.interactor;
    /** The order screen's texts (the session's). */
    public final Supplier<OrderStrings> stringsProvider = this.rideSession::orderStrings;
    /** The icons, under the name the places screen reads them by. */
    public final IconResolver icons = this.sessionStore;
    /**
     * The rows' events (StopsEventMessage); made in createViewEvents, which
     * the base constructor calls (so no initializer here, which would replace it afterwards).
     */
    public PublishSubject events;
    public SwipeDemoState swipeDemo;

    public ListScreenView(ServiceDependencies dependencies, int kind) {
        super(dependencies);
        this.kind = kind;
    }

    public final CommonStrings commonStrings() {
        return new CommonStrings();
    }

    @Override
    public final BaseViewPresenter createInteractor() {
        return new StopsListBinding(this);
    }

    @Override
    public final Observable createViewEvents() {
        this.events = PublishSubject.create();
        return this.events;
    }

    /** The screen takes no requests. */
    @Override
    public final void inject(EnumValuePair request) {
    }
}
