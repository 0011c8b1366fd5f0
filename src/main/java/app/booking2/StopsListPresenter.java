/*
 * Presents the list of route stops held by the order stream's route. Point 0 is never shown,
 * because rows start at point 1, so every row position from the view is shifted by one before it
 * touches routeStops. refreshStops rebuilds the rows, their deletable flag, the swipe hint and the
 * add permission; it runs on start, on each change event and after a delete. StopsUpdateConsumer
 * sets dropoffRequired from region info, and that flag limits deletion when only one stop remains.
 * Picking an address keeps a snapshot so DropoffResultConsumer can restore it on BACK.
 */
package app.booking2;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.subjects.Subject;

import java.util.Optional;

import java.util.ArrayList;
import java.util.List;

import app.analytics.params.IndexParam;
import app.analytics.params.ParamDefaults;
import app.factory.CheckoutInteractor;
import checks.Checks;
import app.util4.CollectionUtils;
import app.util4.KeyValueEntry;
import sectionlist.CounterEvent;
import app.dispatch2.ViewModelProviderHelper;
import app.plugins.ErrorLogConsumer;
import app.screen3.StopsEvent;
import app.screen3.StopsEventMessage;
import app.tuple.Triple;
import app.session2.DismissHandler;
import app.injection.AppComponent;
import app.ui.flow.FlowScreenBinder;
import app.ui.flow.StopsScreen;
import app.geo.AddressGeocoder;
import app.support.TaskStep;
import app.core2.ComponentFactory;
import app.notify.ViewContext;
import app.availability.OrderStreamController;
import app.sync.PreferenceStore;
import app.messages.PassengerProfileExtra;
import resources.CommonStrings;
import app.payment3.Waypoint;
import app.route.RoutePoint;
import app.route.Route;
import app.order.flow.OrderScreen;
import app.ui.colors.ColorResource;
import app.presenter.state.StopsState;
import app.presenter.state.StopEvent;
import stopadd.BilingRequestModule;
import analytics.ProviderCache;
import demo.DemoList;
import swipedemo.SwipeDemoState;
import analytics2.Analytics;
import app.observers.TransitionType;
import app.wiring.EnumValueBase;
import app.wiring.ServiceDependencies;

public final class StopsListPresenter extends OrderScreen {
    public final OrderStreamController orderStream;
    public final Route routeStops;
    public ViewModelProviderHelper swipeDemo;
    public CheckoutInteractor checkoutInteractor;
    /**
     * Starts true, so the last stop is protected until region info says otherwise.
     */
    public boolean dropoffRequired;

    public StopsListPresenter(final ViewContext screenContext, final OrderStreamController orderStream) {
        super(screenContext);
        this.dropoffRequired = true;
        this.orderStream = orderStream;
        this.routeStops = orderStream.driverPool;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Renders once before subscribing, so the screen does not wait for the first change event.
        this.refreshStops();
        // Stream 0 updates dropoffRequired without re-rendering; stream 1 triggers refreshStops.
        this.subscriptions.addAll(this.orderStream.driversObservable.subscribe(new StopsUpdateConsumer(this, 0)), this.orderStream.changes.subscribe(new StopsUpdateConsumer(this, 1)));
    }

    public final void refreshStops() {
        final ArrayList c = (ArrayList) this.routeStops.points;
        final int count = c.size();
        final ArrayList list = new ArrayList(count);
        for (int i = 0; i < count; ++i) {
            list.add((RoutePoint) c.get(i));
        }
        // Skips point 0, so the route needs at least one point: with none, subList(1, 0) throws.
        final List subList = list.subList(1, list.size());
        // Rows are deletable unless a dropoff is required and exactly one stop is left; with
        // points [P, X] and dropoffRequired true, X is not deletable.
        final ArrayList rows = CollectionUtils.map(subList, new StopRowMapper(!this.dropoffRequired || subList.size() != 1));
        this.emit(new StopEvent(StopsState.SHOW_STOPS, rows));
        final Completable m = this.swipeDemo.scheduleHint(subList, DemoList.STOPS);
        if (m != null) {
            // Completion goes to the dismiss handler, and errors go to the screen's logger.
            this.subscriptions.addAll(m.subscribe(new DismissHandler(this, 14), new ErrorLogConsumer(this.logger, 21)));
        }
        final int size = subList.size();
        int i2 = ((PassengerProfileExtra) this.session().sessionInfo).maxWaypointsCount;
        // A missing or non-positive maximum falls back to 2.
        if (i2 <= 0) {
            i2 = 2;
        }
        // Adding is allowed while stops are below the maximum minus one. With a maximum of 4,
        // three stops give 3 < 3, which is false; with the fallback of 2, adding is allowed only
        // when there are no stops.
        this.emit(new StopEvent(StopsState.ALLOW_ADD, size < --i2));
    }

    @Override
    public final void inject(final AppComponent appComponent) {
        final ServiceDependencies resources = ((AppComponent) appComponent.parent).screenResources();
        Checks.checkNotNull(resources);
        final FlowScreenBinder view = new FlowScreenBinder(resources, 0);
        final CommonStrings commonStrings = view.commonStrings();
        final StopsScreen binding = (StopsScreen) view.binding;
        binding.header.setText(commonStrings.stopsHeader());
        final String subtitle = view.stringsProvider.get().stopsSubtitle();
        binding.subtitle.setText(subtitle);
        binding.stopsList.applyItemStyle(new TaskStep(1));
        final String footer = view.commonStrings().stopsFooter();
        binding.footer.setText(footer);
        view.swipeDemo = (SwipeDemoState) appComponent.swipeDemoStateProvider.get();
        // The rows' addresses are formatted with the session's geocoder (FlowScreenBinder sets none).
        view.addressResolver = (AddressGeocoder) appComponent.geocoderProvider.get();
        this.presenter = view;
        final AppComponent parent = (AppComponent) appComponent.parent;
        final PreferenceStore preferences = parent.preferences();
        Checks.checkNotNull(preferences);
        final Scheduler scheduler = parent.scheduler();
        Checks.checkNotNull(scheduler);
        this.swipeDemo = new ViewModelProviderHelper(preferences, scheduler);
        final CheckoutInteractor interactor = ((ComponentFactory) appComponent.checkoutModule).checkoutInteractor();
        Checks.checkNotNull(interactor);
        this.checkoutInteractor = interactor;
    }

    @Override
    public final void onEvent(final EnumValueBase enumValueBase) {
        final EnumValueBase stopsEventMessage = (StopsEventMessage) enumValueBase;
        switch (((StopsEvent) stopsEventMessage.kind).ordinal()) {
            case 0: {
                this.close();
                break;
            }
            case 1: {
                final int size = ((ArrayList) this.routeStops.points).size();
                int version = ParamDefaults.DEFAULT_KIND;
                // The analytics event is sent only when the route already has at least two points,
                // and it carries that count.
                if (size >= 2) {
                    Analytics.trackEvent("Order_MutipleDropoff_AddressClick", new IndexParam(size, 1));
                }
                final ArrayList c = (ArrayList) this.routeStops.points;
                final int size1 = c.size();
                final CheckoutInteractor checkoutInteractor = this.checkoutInteractor;
                final int size2 = c.size();
                // The point count read before the picker opens goes both to ColorResource and to
                // the result consumer.
                this.subscriptions.addAll(checkoutInteractor.pickAddress(this, this.orderStream, new ColorResource(2, size2)).subscribe(new BilingRequestModule(size1, 2, this)));
                break;
            }
            case 2: {
                final Waypoint waypoint = (Waypoint) stopsEventMessage.value;
                // Finds the row's point by identity across all points, including point 0; when the
                // point is not found, i is -1 and the event is dropped.
                int i = 0;
                while (true) {
                    if (i >= ((ArrayList) this.routeStops.points).size()) {
                        i = -1;
                        break;
                    }
                    if (this.routeStops.getPoint(i).point == waypoint) {
                        break;
                    }
                    i++;
                }
                if (i == -1) {
                    break;
                }
                final RoutePoint routePoint = this.routeStops.getPoint(i);
                final Route group = routePoint.route;
                final Maybe lookup = routePoint.source;
                final Waypoint pointWaypoint = routePoint.point;
                // A snapshot of the current point that DropoffResultConsumer puts back if the
                // picker returns BACK.
                final Triple holder = new Triple(group, pointWaypoint, lookup);
                // The last point is picked with ColorResource(1); any other point is picked with
                // ColorResource(2, i).
                this.subscriptions.addAll(this.checkoutInteractor.pickAddress(this, this.orderStream, i == ((ArrayList) this.routeStops.points).size() - 1 ? new ColorResource(1) : new ColorResource(2, i))
                        .subscribe(new DropoffResultConsumer(this, i, holder, 0)));
                break;
            }
            case 3: {
                final int position = ((CounterEvent) stopsEventMessage.value).position;
                // With a dropoff required and only point 0 plus one stop left, deletion is refused
                // with a notice and no refresh.
                if (this.dropoffRequired && ((ArrayList) this.routeStops.points).size() == 2) {
                    this.emit(new StopEvent(StopsState.NOTIFY_CANT_DELETE_POINT, null));
                    return;
                }
                // Adds one to the row position to skip the hidden point 0.
                this.routeStops.removePoint(position + 1);
                this.refreshStops();
                break;
            }
            case 4: {
                final KeyValueEntry counterPair = (KeyValueEntry) stopsEventMessage.value;
                int version = ParamDefaults.DEFAULT_KIND;
                Analytics.trackBare("Order_MultipleDropoff_SequenceChange");
                // Example: moving row 0 to row 2 gives n8=1 and n9=3. [P,A,B,C] becomes [P,B,C]
                // after the remove, and since 3 is not below 3, A is appended to give [P,B,C,A].
                final int n8 = ((CounterEvent) counterPair.key).position + 1;
                final int n9 = ((CounterEvent) counterPair.value).position + 1;
                // This is the route's own list, so the move edits it directly.
                final ArrayList c2 = (ArrayList) this.routeStops.points;
                final Object remove = c2.remove(n8);
                if (n9 < c2.size()) {
                    c2.add(n9, remove);
                }
                else {
                    c2.add(remove);
                }
                final int min = Math.min(n8, n9);
                int max = Math.max(n8, n9);
                // Re-applies every point between the two positions through replacePoint, and
                // refreshStops is not called here.
                for (int j = min; j <= max; ++j) {
                    this.routeStops.replacePoint(j, (RoutePoint) c2.get(j));
                }
                break;
            }
            case 5: {
                this.close();
                break;
            }
            case 6: {
                final ViewModelProviderHelper swipeDemo = this.swipeDemo;
                final PreferenceStore preferences = (PreferenceStore) swipeDemo.store;
                final String s = String.valueOf(true);
                final ProviderCache storage = preferences.backend;
                // Stores "true" under the stops hint key so the hint is not scheduled again for
                // this list.
                storage.storage.putString("DEMO_SWIPE_FOR_STOPS_LIST", s);
                // Live observers of the key receive the new value; when no Subject is registered,
                // the value is only stored.
                final Observer observer = (Subject) storage.entries.get("DEMO_SWIPE_FOR_STOPS_LIST");
                if (observer != null) {
                    observer.onNext(Optional.ofNullable(s));
                }
                break;
            }
        }
    }

    @Override
    public final TransitionType transition() {
        // This screen opens with a fade.
        return TransitionType.FADE;
    }
}
