package application;

import app.provider.ServiceLocator;
import javax.inject.Provider;

/**
 * The application-level graph that MainApplication.component holds, as the strings providers read
 * it (ComponentProvider kinds 0 to 3, ModuleProvider 2): each value is the one the application's
 * service locator builds, read when asked.
 */
public final class ApplicationComponent {
    /** Read for its side effect only (ComponentProvider kind 0): the network monitor's lazy. */
    public final Provider networkSupplier;
    /** The client's app id ("android/passenger"), the name the payment result cache is built with. */
    public final Provider componentProvider;
    /** The launch intents' stream (a StreamProvider). */
    public final Provider pushProvider;
    /** The application context's holder (an app.context.ContextHolder). */
    public final Provider logFactory;
    /** The app's HTTP client (an app.support.ApiClient). */
    public final Provider connectionProvider;

    public ApplicationComponent(Provider serviceLocator) {
        this.networkSupplier = () -> ((ServiceLocator) serviceLocator.get()).networkMonitor.get();
        this.componentProvider = () -> ((ServiceLocator) serviceLocator.get()).deviceIdProvider.get();
        this.pushProvider = () -> ((ServiceLocator) serviceLocator.get()).threadPool.get();
        this.logFactory = () -> ((ServiceLocator) serviceLocator.get()).adConfig.get();
        this.connectionProvider = () -> ((ServiceLocator) serviceLocator.get()).galleryProvider.get();
    }
}
