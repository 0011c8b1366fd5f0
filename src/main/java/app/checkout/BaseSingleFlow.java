package app.checkout;

import app.ui.screen.BaseViewPresenter;
import app.wiring.EnumValuePair;
import app.wiring.ServiceDependencies;

import io.reactivex.rxjava3.core.Observable;

import presenter.BasePresenter;

/**
 * Base for the presenters of one screen that build their view state, give their view events and
 * take the events back. Each presenter overrides one hook of a kind under its own name; the hooks
 * of a kind call on down a chain, so whichever one a presenter overrides is reached.
 */
public abstract class BaseSingleFlow extends BasePresenter {
    public BaseSingleFlow(ServiceDependencies dependencies) {
        super(dependencies);
    }

    /** Words whose form follows a count (the pickup screen's stops, the code screen's call digits). */
    public final texts.PluralTexts plurals() {
        return new texts.PluralTexts();
    }

    // The view state: createInteractor → createView → buildState → createState → createBindings →
    // createBinder → createModel.

    @Override
    public BaseViewPresenter createInteractor() {
        return createView();
    }

    public BaseViewPresenter createView() {
        return buildState();
    }

    public BaseViewPresenter buildState() {
        return createState();
    }

    public BaseViewPresenter createState() {
        return createBindings();
    }

    public BaseViewPresenter createBindings() {
        return createBinder();
    }

    /** The order detail screen builds its view state here. */
    public BaseViewPresenter createBinder() {
        return createModel();
    }

    /** The chain's last name: the registration form builds its view state here. */
    public BaseViewPresenter createModel() {
        throw new IllegalStateException(getClass().getName() + " builds no view state");
    }

    // The view events: createViewEvents → viewEvents → observeActions → buildEventStream →
    // buildEvents → createEventStream → createEvents → events.

    @Override
    public Observable createViewEvents() {
        return viewEvents();
    }

    public Observable viewEvents() {
        return observeActions();
    }

    public Observable observeActions() {
        return buildEventStream();
    }

    public Observable buildEventStream() {
        return buildEvents();
    }

    public Observable buildEvents() {
        return createEventStream();
    }

    public Observable createEventStream() {
        return createEvents();
    }

    public Observable createEvents() {
        return events();
    }

    public Observable events() {
        throw new IllegalStateException(getClass().getName() + " gives no view events");
    }

    // Taking an event: inject → handleEvent → onEvent → handleIntent → handleAction → onAction; a
    // presenter that overrides none ignores its events.

    @Override
    public void inject(EnumValuePair event) {
        handleEvent(event);
    }

    public void handleEvent(EnumValuePair event) {
        onEvent(event);
    }

    public void onEvent(EnumValuePair event) {
        handleIntent(event);
    }

    public void handleIntent(EnumValuePair event) {
        handleAction(event);
    }

    public void handleAction(EnumValuePair event) {
        onAction(event);
    }

    public void onAction(EnumValuePair event) {
    }
}
