package home;

import app.session3.LocationProcessor;
import app.ui.screen.ViewLifecycle;

import io.reactivex.rxjava3.disposables.Disposable;

import app.provider.SystemEventType;

/**
 * Passes the location processor's system events (stateSubject) to the order screen's
 * onStateChanged while the screen's view is attached, and hands the page's map, once ready, to the
 * screen's map presenter (its markers and camera).
 */
public final class ProcessorListener implements ViewLifecycle {
    public final OrderScreen screen;
    public final LocationProcessor processor;
    public Disposable subscription;

    public ProcessorListener(OrderScreen screen, LocationProcessor processor) {
        this.screen = screen;
        this.processor = processor;
    }

    @Override
    public void onViewAttached(Object view) {
        if (this.subscription == null) {
            this.subscription = this.processor.stateSubject.subscribe(
                event -> this.screen.onStateChanged((SystemEventType) event));
        }
        ((app.main.MainView) view).withMap(this.screen.routeMapPresenter.markerCollection::setValue);
    }

    @Override
    public void onViewDetached(Object view) {
        if (this.subscription != null) {
            this.subscription.dispose();
            this.subscription = null;
        }
    }
}
