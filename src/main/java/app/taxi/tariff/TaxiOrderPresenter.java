/*
 * Presents the tariff details for one order. The constructor publishes units, payment info, a
 * service summary and the fare rows flattened from one TariffSectionList per tariff. On attach it
 * loads a service image and follows the tariff change stream, which PresenterConsumer turns into
 * cost estimates. onEvent handles closing, which disposes every fixed-price load before finishing,
 * and row taps that toggle period-fare and fixed-price rows, starting a fixed-price fetch when one
 * is needed. inject must run before onAttach, because onAttach dereferences the dataSource that
 * inject creates.
 */
package app.taxi.tariff;

import app.callbacks.SwitchCallback;
import app.checks.CollectionChecks;
import app.checkout2.CheckoutPresenter;
import app.coupons.CouponDetails;
import app.eta.SubjectPresenter;
import app.fare.FareInfo;
import app.fare.FareScreenViewModel;
import app.format.ViewAccessorFunction;
import checks.Checks;
import app.rx.DisposableUtils;
import app.icons.IconResolver;
import app.documents.DocumentImage;
import app.wrapper3.ValueHolder;
import app.injection.AppComponent;
import app.list.ItemPosition;
import app.logging.Logger;
import app.messages.BrandConfig;
import app.messages.ExtendedTariff;
import app.messages.FixedPriceFaresRequest;
import app.trips.Session;
import app.order.flow.OrderScreen;
import app.passenger.mapping.SelectorFunction;
import app.payment3.EntityId;
import app.payment3.Point2;
import app.payment3.UnitSystem;
import app.plugins.ActionConsumer;
import app.plugins.ErrorLogConsumer;
import app.presenter.state.ServiceInfo;
import app.presenter.state.ServiceState;
import app.screen.bindings.ContactSync;
import app.screen.bindings.MultiFunction;
import app.screen3.ItemSelectEvent;
import app.screen3.ItemSelectEventMessage;
import app.support.IntKey;
import app.support.TaskStep;
import app.trip.SortKey;
import app.ui.screen.ItemHolder;
import ui.stops.StopStreamOps;
import app.util4.CollectionUtils;
import app.notify.ViewContext;
import app.wiring.EnumValueBase;
import app.wiring.ServiceDependencies;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFlatten;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeMap;
import io.reactivex.rxjava3.internal.operators.observable.ObservableSingleSingle;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;




public final class TaxiOrderPresenter extends OrderScreen {
    /**
     * Set in inject and read in onAttach; it is null before inject.
     */
    public ValueHolder dataSource;
    /**
     * Each emission, an Optional RouteEstimator, triggers a new cost estimate through
     * PresenterConsumer kind 1.
     */
    public final Observable tariffChanges;
    public final Point2 orderData;
    public final SortKey orderKey;
    public final List tariffs;

    /**
     * Fares from every tariff gathered into one set, so a fare shared by two tariffs appears once.
     */
    public final Collection allFares;
    public final boolean costVisible;

    /**
     * One section per tariff in the list's order; ItemPosition.section indexes into it.
     */
    public final ArrayList sections;

    public TaxiOrderPresenter(ViewContext viewContext, SortKey sortKey, List tariffList, BehaviorSubject behaviorSubject, UnitSystem unitSystem, Point2 point2) {
        super(viewContext);
        this.tariffChanges = behaviorSubject;
        this.orderData = point2;
        this.orderKey = sortKey;
        this.tariffs = tariffList;
        this.costVisible = ((BrandConfig) session().pendingMsg).estimationEnabled;
        // Each tariff is mapped to a stream of fares, flattened, and collected into a set.
        this.allFares = (Collection) tariffList.stream().map(new ViewAccessorFunction(1)).flatMap(new SelectorFunction(2)).collect(Collectors.toSet());
        this.eventFactory = new PairFunction(0);
        publish(ServiceState.SET_MEASURE, unitSystem);
        publish(ServiceState.SHOW_PAYMENT_INFO, this.allFares);
        // The first tariff supplies the service info, so the list must not be empty or get(0)
        // throws IndexOutOfBoundsException.
        ExtendedTariff extendedTariff = (ExtendedTariff) tariffList.get(0);
        boolean homogeneous = CollectionChecks.isHomogeneous(tariffList);
        // The smallest passenger count over all tariffs
        int minPassengers = extendedTariff.numberOfPassengers;
        // Example: passenger counts 4, 6 and 3 start at 4, keep 4, then drop to 3.
        for (int i = 1; i < tariffList.size(); i++) {
            int passengers = ((ExtendedTariff) tariffList.get(i)).numberOfPassengers;
            if (passengers < minPassengers) {
                minPassengers = passengers;
            }
        }
        ServiceInfo serviceInfo = new ServiceInfo(extendedTariff, homogeneous, minPassengers);
        publish(ServiceState.SHOW_SERVICE_INFO, serviceInfo);
        // Each section builds its top-level rows while it is constructed, so the refreshTariffs
        // call below publishes the full initial list once.
        this.sections = new ArrayList(tariffList.size());
        for (int index = 0; index < tariffList.size(); index++) {
            ExtendedTariff sectionTariff = (ExtendedTariff) tariffList.get(index);
            this.sections.add(new TariffSectionList(this, sectionTariff));
        }
        refreshTariffs();
    }

    @Override
    public final void onAttach() {
        Single single;
        super.onAttach();
        ValueHolder loader = this.dataSource;
        loader.getClass();
        // When the tariffs already yield an image, it is used directly and no settings are
        // observed.
        DocumentImage serviceImage = ValueHolder.mergeValues(this.tariffs);
        if (serviceImage != null) {
            single = Single.just(serviceImage);
        } else {
            ArrayList keys = new ArrayList();
            SortKey sortKey = this.orderKey;
            keys.add(sortKey);
            // Otherwise the settings for this order's key alone are observed and mapped to the
            // image.
            Observable imageSource = ((ContactSync) loader.payload).observeSettings(keys).map(new MultiFunction(sortKey, 12));
            imageSource.getClass();
            // The Single succeeds only if the source completes with exactly one item; an empty or
            // multi-item source ends in an error, which goes to ErrorLogConsumer.
            single = new ObservableSingleSingle(imageSource, null);
        }
        Disposable subscribe = single.subscribe(new PresenterConsumer(this, 0), new ErrorLogConsumer(logger, 28));
        Disposable[] disposables = {subscribe, this.tariffChanges.subscribe(new PresenterConsumer(this, 1))};
        // Both subscriptions join the screen's subscriptions alongside any others it holds.
        subscriptions.addAll(disposables);
    }

    @Override
    public final void inject(AppComponent component) {
        // The parent component supplies the dependencies, and checkNotNull rejects a missing one
        // before anything is built.
        ServiceDependencies dependencies = ((AppComponent) component.parent).dependencies();
        Checks.checkNotNull(dependencies);
        // Builds a CheckoutPresenter and fills its fare screen view model: back-arrow icon and
        // screen title, placeholder service icon, fixed-price, flag-down and minimum-fare labels,
        // and the item styles.
        final CheckoutPresenter checkoutPresenter = new CheckoutPresenter(dependencies, 2);
        FareScreenViewModel fareScreenViewModel = (FareScreenViewModel) checkoutPresenter.view;
        SubjectPresenter subjectPresenter = fareScreenViewModel.routeProvider;
        IconResolver iconResolver = checkoutPresenter.icons;
        subjectPresenter.submit(iconResolver.resolveIcon("ARROW_LEFT"));
        String title = checkoutPresenter.session.current().screenTitle();
        fareScreenViewModel.routeProvider.setText(title);
        CouponDetails couponDetails = checkoutPresenter.couponDetails();
        IntKey placeholderIcon = iconResolver.resolveIcon("SERVICE_TYPE_PLACEHOLDER");
        fareScreenViewModel.fareSection.submit(placeholderIcon);
        String fixedPriceText = couponDetails.fixedPriceText();
        fareScreenViewModel.fixedPriceSection.setText(fixedPriceText);
        fareScreenViewModel.flagDownSection.setText(couponDetails.flagDownText());
        fareScreenViewModel.minFareSection.setText(couponDetails.minFareText());
        TaskStep step = new TaskStep(3);
        fareScreenViewModel.fareCoordinator.setSelectedItem(step);
        TaskStep step2 = new TaskStep(4);
        ItemHolder itemHolder = fareScreenViewModel.fareListener;
        itemHolder.applyHeaderStyle(step2);
        itemHolder.applyItemStyle(new SwitchCallback(checkoutPresenter, 8));
        this.presenter = checkoutPresenter;
        ContactSync contactSync = (ContactSync) component.dispatcher.get();
        // dataSource wraps the dispatcher's ContactSync, which onAttach later asks for settings.
        this.dataSource = new ValueHolder(contactSync, 16);
    }

    /**
     * Flattens every section's rows into one list in section order and publishes it; every expand,
     * collapse or toggle ends here.
     */
    public final void refreshTariffs() {
        ServiceState serviceState = ServiceState.SHOW_TARIFFS;
        ViewAccessorFunction mapper = new ViewAccessorFunction(2);
        publish(serviceState, CollectionUtils.flatMap(this.sections, mapper));
    }

    @Override // app.order.flow.OrderScreen
    public final void onEvent(EnumValueBase enumValueBase) {
        // Ordinal 0 closes the screen and ordinal 1 is a row tap; any other ordinal is ignored.
        switch (((ItemSelectEvent) ((ItemSelectEventMessage) enumValueBase).kind).ordinal()) {
            case 0:
                Iterator it = this.sections.iterator();
                while (it.hasNext()) {
                    // Each section's fixed-price load is disposed before finishing.
                    DisposableUtils.dispose(((TariffSectionList) it.next()).subscription);
                }
                finish();
                return;
            case 1:
                ItemPosition position = (ItemPosition) enumValueBase.value;
                TariffSectionList tariffSectionList = (TariffSectionList) this.sections.get(position.section);
                ArrayList arrayList = tariffSectionList.items;
                int size = arrayList.size();
                int index = position.index;
                FareInfo fareInfo = null;
                // A tap past the end of the section's rows is ignored.
                if (index < size) {
                    fareInfo = (FareInfo) arrayList.get(index);
                }
                if (fareInfo != null) {
                    TaxiOrderPresenter taxiOrderPresenter = tariffSectionList.presenter;
                    int type = fareInfo.fareInfoType;
                    // Fixed-price row: the flag is toggled and the list republished before rows
                    // are inserted or removed.
                    if (type == 10) {
                        fareInfo.expanded = !fareInfo.expanded;
                        taxiOrderPresenter.refreshTariffs();
                        if (fareInfo.expanded) {
                            // A load that is still running is not started again
                            Disposable disposable = tariffSectionList.subscription;
                            if (disposable != null && !disposable.isDisposed()) {
                                tariffSectionList.expand(fareInfo);
                                return;
                            }
                            tariffSectionList.expand(fareInfo);
                            Session sender = taxiOrderPresenter.session();
                            EntityId entityId = tariffSectionList.tariff.tariffId;
                            sender.getClass();
                            // The request carries only the order's origin and the section's tariff
                            // id; every other field is null.
                            FixedPriceFaresRequest fixedPriceFaresRequest = new FixedPriceFaresRequest();
                            fixedPriceFaresRequest.origin = taxiOrderPresenter.orderData;
                            fixedPriceFaresRequest.destination = null;
                            fixedPriceFaresRequest.vehicleType = null;
                            fixedPriceFaresRequest.tariffType = null;
                            fixedPriceFaresRequest.tariffId = entityId;
                            fixedPriceFaresRequest.companyId = null;
                            Maybe maybe = sender.fetchFixedPriceFares(fixedPriceFaresRequest);
                            TaskStep flattenStep = new TaskStep(19);
                            MaybeFlatten flatten = new MaybeFlatten(maybe, flattenStep);
                            StopStreamOps ops = new StopStreamOps(22);
                            Maybe map = new MaybeMap(flatten, ops);
                            Logger logger = taxiOrderPresenter.logger;
                            logger.getClass();
                            // Errors are logged and swallowed, and an empty result becomes
                            // Optional.empty, so the subscriber always receives exactly one value.
                            Single fares = map.doOnError(new ErrorLogConsumer(logger, 29)).onErrorComplete(Functions.alwaysTrue()).defaultIfEmpty(Optional.empty());
                            // Stored on the section so a later tap can see the running load and
                            // closing the screen can dispose it.
                            tariffSectionList.subscription = fares.subscribe(new ActionConsumer(15, tariffSectionList, fareInfo));
                            return;
                        }
                        tariffSectionList.collapse(fareInfo);
                        return;
                    }
                    // Period-fare row: its nested rows are built synchronously, so no load is
                    // involved.
                    if (type == 11) {
                        fareInfo.expanded = !fareInfo.expanded;
                        taxiOrderPresenter.refreshTariffs();
                        if (fareInfo.expanded) {
                            tariffSectionList.expand(fareInfo);
                            return;
                        } else {
                            tariffSectionList.collapse(fareInfo);
                            return;
                        }
                    }
                    // Taps on any other row type change nothing.
                    return;
                }
                return;
            default:
                return;
        }
    }
}
