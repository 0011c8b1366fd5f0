/*
 * Starts child controllers through the shared registry, which builds each one lazily when the
 * returned Maybe is subscribed. launchForResult pairs a ValueSupplier with a ScreenNavigator for
 * screen index 2 and maps the emitted value through MultiFunction(26). runController takes the
 * factory and creation callback from its caller and turns the emitted value into a Completable.
 */
package app.navigation;

import app.checkout.BasePresenter;
import app.checkout.Navigator;
import app.marker.Marker;
import app.checkout.ValueSupplier;

import app.presentation2.MultiFunction;

import app.notify.ViewContext;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFlatMapCompletable;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class ControllerLauncher {
    public final ViewContext host;
    public final Marker scheduler;
    public final ControllerRegistry registry;

    public ControllerLauncher(ControllerRegistry registry, ViewContext host, Marker scheduler) {
        this.host = host;
        this.scheduler = scheduler;
        this.registry = registry;
    }

    /**
     * Nothing is created until the returned Maybe is subscribed. If the registry refuses the key
     * or the factory yields null, the Maybe completes empty.
     */
    public final Maybe launchForResult(Navigator creatingController, String input, String outputType) {
        ValueSupplier controllerFactory = new ValueSupplier(this, input, outputType, 5);
        
        // Opens the region picker once the controller is created
        ScreenNavigator callback = new ScreenNavigator(this, 2);
        Maybe controllerMaybe = registry.createDeferred(creatingController, controllerFactory, callback);
        
        return controllerMaybe.map(new MultiFunction(26));
    }

    public final Completable runController(Navigator creatingController, Supplier controllerFactory, Consumer callback) {
        // Open new controller
        Maybe controllerMaybe = registry.createDeferred(creatingController, controllerFactory, callback);
        
        MultiFunction awaitResultAndClose = new MultiFunction(23);
        // If the controller Maybe completes empty, this Completable completes without calling the
        // mapper.
        MaybeFlatMapCompletable chainComposer = new MaybeFlatMapCompletable<>(controllerMaybe, awaitResultAndClose);
        
        return chainComposer;
    }
}
