package listscreen;

import app.icons.IconResolver;
import app.screen3.PlacesEvent;
import app.screen3.PlacesEventMessage;
import app.ui.screen.BaseViewPresenter;
import app.wiring.EnumValuePair;
import app.wiring.ServiceDependencies;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.function.Supplier;

import placeslist.PlacesListBinding;

import presenter.BasePresenter;

import resources.CommonStrings;

import strings.OrderStrings;

import swipedemo.SwipeDemoState;

/**
 * A list screen's view presenter: kind 0 the stops list (StopsListPresenter, a StopsListBinding),
 * kind 1 the saved places (PlacesPresenter, a PlacesListBinding, whose toolbar icon leaves the
 * screen). Events the screen's rows send go through events.
 */
public final class ListScreenView extends BasePresenter {
    /** The kind being built: createInteractor runs in the base constructor, before kind is set. */
    private static final ThreadLocal<Integer> BUILDING = new ThreadLocal<>();

    public final int kind;
    /** The screen model, as the presenters bind the screen by hand. */
    public final BaseViewPresenter binding = this.interactor;
    /** The order screen's texts (the session's). */
    public final Supplier<OrderStrings> stringsProvider = this.rideSession::orderStrings;
    /** The icons, under the name the places screen reads them by. */
    public final IconResolver icons = this.sessionStore;
    /**
     * The rows' events (StopsEventMessage / PlacesEventMessage); made in createViewEvents, which
     * the base constructor calls (so no initializer here, which would replace it afterwards).
     */
    public PublishSubject events;
    public SwipeDemoState swipeDemo;

    public ListScreenView(ServiceDependencies dependencies, int kind) {
        super(building(dependencies, kind));
        this.kind = kind;
        BUILDING.remove();
    }

    private static ServiceDependencies building(ServiceDependencies dependencies, int kind) {
        BUILDING.set(kind);
        return dependencies;
    }

    public final CommonStrings commonStrings() {
        return new CommonStrings();
    }

    @Override
    public final BaseViewPresenter createInteractor() {
        Integer kind = BUILDING.get();
        if (kind != null && kind == 1) {
            return new PlacesListBinding(this);
        }
        return new StopsListBinding(this);
    }

    @Override
    public final Observable createViewEvents() {
        this.events = PublishSubject.create();
        if (this.interactor instanceof PlacesListBinding) {
            return Observable.merge(this.events,
                    ((PlacesListBinding) this.interactor).toolbar.navigationClicks.map(click -> new PlacesEventMessage(PlacesEvent.EXIT, null)));
        }
        return this.events;
    }

    /** The screen takes no requests. */
    @Override
    public final void inject(EnumValuePair request) {
    }
}
