/*
 * Supplies the deferred body behind ControllerRegistry.createDeferred, which runs once per
 * subscription. It builds a controller only when the registry holds none for the key and the key
 * is not finished. It then registers the controller, reports its id to the creation callback and
 * hands back the controller's result subject. A refusal or a null controller yields an empty
 * Maybe.
 */
package app.navigation;

import analytics.DispatchingAction;

import app.checkout.Navigator;

import io.reactivex.rxjava3.internal.operators.maybe.MaybeDoOnTerminate;

import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeEmpty;
import io.reactivex.rxjava3.subjects.MaybeSubject;

import java.util.HashMap;
import java.util.function.Consumer;

public final class ControllerMaybeSupplier implements Supplier {
    public final ControllerRegistry registry;
    public final Navigator key;
    public final java.util.function.Supplier factory;
    public final Consumer onCreated;

    public ControllerMaybeSupplier(ControllerRegistry registry, Navigator key, java.util.function.Supplier factory, Consumer onCreated) {
        this.registry = registry;
        this.key = key;
        this.factory = factory;
        this.onCreated = onCreated;
    }

    @Override
    public final Object get() {
        ControllerRegistry registry = this.registry;
        Navigator key = this.key;
        boolean allowed = registry.canCreate(key);
        HashMap controllers = registry.controllers;
        if (allowed) {
            Navigator controller = (Navigator) factory.get();
            if (controller != null) {
                // These hooks raise and lower the registry's shared openCount around the
                // controller's finish.
                controller.beforeFinish = new OpenCounterTask(registry, 0);
                controller.afterFinish = new OpenCounterTask(registry, 1);
                // openCount stays above zero while the controller is stored and the callback runs;
                // for example, 0 becomes 1 here and drops back to 0 below.
                int previousCount = registry.openCount++;
                app.marker.Marker scheduler = registry.scheduler;
                if (previousCount == 0) {
                    scheduler.getClass();
                }
                // Storing the controller before onCreated means a second subscription for the same
                // key is refused by canCreate.
                controllers.put(key, controller);
                Integer result = controller.getOrRegisterId();
                onCreated.accept(result);
                if (--registry.openCount == 0) {
                    scheduler.getClass();
                }
                DispatchingAction action = new DispatchingAction(7, registry, key);
                MaybeSubject subject = controller.result;
                subject.getClass();
                // The action runs when the result subject succeeds, fails or completes empty.
                return new MaybeDoOnTerminate(subject, action);
            }
        } else {
            // Logs the refusal with the finished flag and any controller already held for the key,
            // then falls through to the empty result.
            RuntimeException error = new RuntimeException("Can't create controller: isFinished() = " + key.finished + " child = " + ((Navigator) controllers.get(key)));
            registry.log.error(error);
        }
        return MaybeEmpty.INSTANCE;
    }
}
