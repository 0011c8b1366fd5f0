package app.list;

import analytics.AnalyticsTracker;

import app.booking3.DocumentEditPresenter;
import app.injection.AppComponent;
import app.instrument.AvailabilityChecker;
import app.notify.ViewContext;
import app.sync.OutboxManager;
import app.wiring.ServiceDependencies;

import presenter.BasePresenter;

import retry.RetryPolicy;

/**
 * The profile's documents screen that RouteFactory kind 7 opens: the account's documents (the
 * session's tracker as their source) with their uploads in the session's outbox.
 */
public final class ListPresenter extends DocumentEditPresenter {
    public ListPresenter(ViewContext viewContext) {
        super(viewContext);
    }

    @Override
    public void initialize() {
        AppComponent component = getServiceActor().component;
        imageModel = new AvailabilityChecker((OutboxManager) component.networkScheduler.get(), new RetryPolicy((AnalyticsTracker) component.statusSource.get(), 10));
    }

    @Override
    public BasePresenter getPresenter(ServiceDependencies dependencies) {
        return new DocumentsScreen(dependencies);
    }
}
