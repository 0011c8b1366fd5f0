package app.factory;

import app.checkout.BasePresenter;
import app.checkout.Navigator;
import app.checkout.ValueSupplier;
import app.marker.Marker;
import app.navigation.ControllerLauncher;
import app.navigation.ControllerRegistry;
import app.notify.ViewContext;
import app.order.flow.OrderScreen;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;

import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Supplier;


/**
 * The screen flow runner that presenters hold: it opens a child controller made by a factory
 * through the registry, keyed by the opening presenter, and hands the new controller's id to a
 * router that starts the matching activity. The Completable forms wait until the child closes;
 * the Maybe forms (through {@link #launcher} and the other result fields) give the child's result.
 * It is the launcher of app.navigation under the name the screens use.
 */
public class CheckoutInteractor extends ControllerLauncher {
    public final ViewContext viewContext;
    public final ViewContext context;
    /** The activity side that routers cast to the navigator they need. */
    public final Object navigationHost;
    public final Object view;

    public final ResultLauncher launcher = new ResultLauncher();
    public final ResultLauncher flow = launcher;
    public final ResultLauncher flowRunner = launcher;
    public final ResultLauncher requestRunner = launcher;
    public final ResultLauncher pipeline = launcher;
    public final ResultLauncher dialogs = launcher;
    public final ResultLauncher navigator = launcher;
    public final ResultLauncher executor = launcher;
    public final ResultLauncher addCardFlow = launcher;
    public final ResultLauncher service = launcher;

    public CheckoutInteractor(ControllerRegistry registry, ViewContext host, Marker scheduler) {
        super(registry, host, scheduler);
        this.viewContext = host;
        this.context = host;
        this.navigationHost = scheduler;
        this.view = scheduler;
    }

    final Maybe openForResult(Object host, Object factory, Object router) {
        return registry.createDeferred((Navigator) host, (Supplier) factory, (Consumer) router);
    }

    final Completable openAndWait(Object host, Object factory, Object router) {
        return runController((Navigator) host, (Supplier) factory, (Consumer) router);
    }

    public final Completable navigate(Object host, Object factory, Object router) {
        return openAndWait(host, factory, router);
    }

    public final Completable execute(Object host, Object factory, Object router) {
        return openAndWait(host, factory, router);
    }

    public final Completable start(Object host, Object factory, Object router) {
        return openAndWait(host, factory, router);
    }

    public final Completable launch(Object host, Object factory, Object router) {
        return openAndWait(host, factory, router);
    }

    public final Completable runAction(Object host, Object factory, Object router) {
        return openAndWait(host, factory, router);
    }

    public final Completable open(Object host, Object factory, Object router) {
        return openAndWait(host, factory, router);
    }

    public final Completable run(Object host, Object factory, Object router) {
        return openAndWait(host, factory, router);
    }

    public final Completable openFlow(Object host, Object factory, Object router) {
        return openAndWait(host, factory, router);
    }

    public final Completable openPlace(Object host, Object factory, Object router) {
        return openAndWait(host, factory, router);
    }

    public final Completable request(Object host, Object factory, Object router) {
        return openAndWait(host, factory, router);
    }

    /**
     * Opens the stop editor for one slot of the order's route (slot kind and index) on the route
     * input page, which slides in from the bottom (route 21); the result is the way the editor
     * closed (its navigation action, BACK for its back), which the openers' consumers take.
     */
    public final Maybe editWaypoint(Object host, Object order, Object slot) {
        return openForResult(host, new ValueSupplier(this, order, slot, 2), new TripScreenRouter(this, 21))
                .map(editor -> ((OrderScreen) editor).navAction);
    }

    public final Maybe pickAddress(Object host, Object order, Object slot) {
        return editWaypoint(host, order, slot);
    }

    /** The saved cards screen over the list given, opened from the right (route 27). */
    public final Maybe addCards(Object host, Object cards) {
        return openForResult(host, new SwitchFactory(this, (java.util.List) cards, 5), new ActivityNavigator(this, 27));
    }

    /** The region picker, opened for the current region; the result is the region picked. */
    public final Maybe load(Object host, Object input, Object outputType) {
        return launchForResult((BasePresenter) host, Objects.toString(input, null), Objects.toString(outputType, null));
    }

    public final Maybe selectPhoneCode(Object host, Object input, Object outputType) {
        return load(host, input, outputType);
    }

    public final Maybe lookupAccount(Object host, Object input, Object outputType) {
        return load(host, input, outputType);
    }

    /**
     * The forms that give the child controller's result, under the names the screens call them.
     */
    public final class ResultLauncher {
        public Maybe launch(Object host, Object factory, Object router) {
            return openForResult(host, factory, router);
        }

        public Maybe open(Object host, Object factory, Object router) {
            return openForResult(host, factory, router);
        }

        public Maybe run(Object host, Object factory, Object router) {
            return openForResult(host, factory, router);
        }

        public Maybe execute(Object host, Object factory, Object router) {
            return openForResult(host, factory, router);
        }

        public Maybe show(Object host, Object factory, Object router) {
            return openForResult(host, factory, router);
        }

        public Maybe openForResult(Object host, Object factory, Object router) {
            return CheckoutInteractor.this.openForResult(host, factory, router);
        }

        public Maybe startForResult(Object host, Object factory, Object router) {
            return openForResult(host, factory, router);
        }

        public Maybe launchForResult(Object host, Object factory, Object router) {
            return openForResult(host, factory, router);
        }

        public Maybe fetch(Object host, Object factory, Object router) {
            return openForResult(host, factory, router);
        }

        public Maybe start(Object host, Object factory, Object router) {
            return openForResult(host, factory, router);
        }
    }
}
