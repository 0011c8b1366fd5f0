package app.list;

import analytics.DocumentsTracker;

import app.booking3.DocumentEditPresenter;
import app.injection.AppComponent;
import app.instrument.AvailabilityChecker;
import app.notify.ViewContext;
import app.sync.OutboxManager;
import app.wiring.ServiceDependencies;

import presenter.BasePresenter;

import retry.RetryPolicy;

/**
 * The profile's documents screen that RouteFactory kind 7 opens: the documents the login asks for
 * (the session's statusSubject) with their uploads in the session's outbox.
 */
public final class ListPresenter extends DocumentEditPresenter {
    public ListPresenter(ViewContext viewContext) {
        super(viewContext);
    }

    @Override
    public void initialize() {
        AppComponent component = getServiceActor().component;
        DocumentsTracker documents = new DocumentsTracker(); // the documents the login asks for (the session's statusSubject)
        subscriptions.add(getServiceActor().statusSubject.subscribe(documents::publish));
        imageModel = new AvailabilityChecker((OutboxManager) component.networkScheduler.get(), new RetryPolicy(documents, 10));
    }

    @Override
    public BasePresenter getPresenter(ServiceDependencies dependencies) {
        return new DocumentsScreen(dependencies);
    }
}
