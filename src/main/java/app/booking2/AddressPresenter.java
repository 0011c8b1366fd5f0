/*
 * Runs the address-entry screen. It wires the view and services on bind, turns typed text into
 * nearby-zone lookups and picked suggestions into place lookups while started, and handles close
 * and confirm events. The edited waypoint lives in addressInfo and the suggestion list in items,
 * which the pick stream indexes into. bindComponent must run first, because the streams and the
 * confirm flow use service and gateway.
 */
package app.booking2;

import app.ui.flow.FlowScreenBinder;
import address.AddressScreen;
import checks.Checks;
import presenter.BasePresenter;
import app.notify.ViewContext;
import app.coupons.CouponDetails;
import app.presenter.state.AddressEventType;
import app.factory.CheckoutInteractor;
import app.factory.ModeFactory;
import app.factory.ResultMapper;
import app.factory.ActivityNavigator;
import app.geo.AddressGeocoder;
import app.injection.AppComponent;
import app.listeners.ActionListener;
import app.core2.ComponentFactory;
import app.order.flow.OrderScreen;
import app.payment3.Address2;
import app.payment3.Waypoint;
import predicates.IndexPredicate;
import app.screen3.AddressHintEvent;
import app.screen3.PromoEventMessage;
import app.ui.screen.TextFieldPresenter;
import app.wiring.EnumValueBase;
import app.wiring.ServiceDependencies;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFlatten;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import java.util.List;
import places.PlacesComponent;



public final class AddressPresenter extends OrderScreen {
    public CheckoutInteractor gateway;
    public Waypoint addressInfo;
    public List items;
    public PlacesComponent service;

    public AddressPresenter(ViewContext viewContext, Waypoint addressInfo) {
        super(viewContext);
        eventFactory = new PairCombiner2(15);
        this.addressInfo = addressInfo;
        // Only a waypoint that already has an address causes a post; a null waypoint, or one with
        // a null address, posts nothing.
        if (addressInfo != null) {
            Address2 address = addressInfo.address;
            if (address != null) {
                post(AddressEventType.SET_ADDRESS_VALUE, address);
            }
        }
    }

    @Override
    public final void bindComponent(AppComponent appComponent) {
        AppComponent application = appComponent;
        ServiceDependencies lastInstance = application.serviceDependencies();
        Checks.checkNotNull(lastInstance);
        FlowScreenBinder delegate = new FlowScreenBinder(lastInstance, 3);
        CouponDetails details = delegate.details();
        AddressScreen screen = (AddressScreen) delegate.view;
        screen.navigationButton.setIcon(delegate.icons.get("CROSS"));
        String closeLabel = delegate.resources.current().closeLabel();
        screen.navigationButton.setDescription(closeLabel);
        String hint = details.addressHint();
        TextFieldPresenter inputField = screen.inputField;
        inputField.setHint(hint);
        inputField.setInputType(321);
        screen.descriptionLabel.setText(details.addressDescription());
        ActionListener listener = new ActionListener(28);
        screen.actionButton.setListener(listener);
        delegate.addressResolver = (AddressGeocoder) appComponent.imageLoader.get();
        presenter = delegate;
        service = application.provideSearchSession();
        CheckoutInteractor interactor = ((ComponentFactory) appComponent.module).checkoutInteractor();
        Checks.checkNotNull(interactor);
        gateway = interactor;
    }

    @Override
    public final void handleEvent(EnumValueBase enumValueBase) {
        // Both casts assume a PromoEventMessage carrying an AddressHintEvent; any other event
        // throws ClassCastException.
        int ordinal = ((AddressHintEvent) ((PromoEventMessage) enumValueBase).kind).ordinal();
        if (ordinal != 0) {
            if (ordinal == 2) {
                CheckoutInteractor checkoutInteractor = gateway;
                Waypoint waypoint = this.addressInfo;
                checkoutInteractor.getClass();
                // Ordinal 2 launches the confirm flow for the current waypoint. MaybeFlatten maps
                // its result to a further Maybe with ResultMapper 11, and whatever that emits goes
                // to ResultConsumer kind 0. Ordinals other than 0 and 2 are ignored.
                Maybe maybe = checkoutInteractor.launcher.launch(this, new ModeFactory(checkoutInteractor, waypoint, 2), new ActivityNavigator(checkoutInteractor, 10));
                ResultMapper mapper = new ResultMapper(11);
                subscriptions.addAll(new MaybeFlatten(maybe, mapper).subscribe(new ResultConsumer(this, 0)));
                return;
            }
            return;
        }
        // Ordinal 0 closes the screen, dropping the waypoint reference first.
        addressInfo = null;
        dismiss();
    }

    @Override
    public final void onStart() {
        super.onStart();
        BasePresenter basePresenter = this.presenter;
        Observable observable = basePresenter.viewEvents;
        IndexPredicate eqFilter = new IndexPredicate(26);
        observable.getClass();
        // Text stream: events passing IndexPredicate 26 are mapped by IndexPredicate 27 to the
        // String query that ItemLookupMapper kind 2 casts.
        Observable observable2 = new ObservableFilter(observable, eqFilter).map(new IndexPredicate(27));
        observable2.getClass();
        // distinctUntilChanged skips a query equal to the previous one. switchMap drops an older
        // query's lookup when a newer query arrives, so only the latest zones reach the consumers.
        Disposable d1 = observable2.distinctUntilChanged(Functions.identity()).doOnNext(new ResultConsumer(this, 2)).switchMap(new ItemLookupMapper(this, 2)).doOnNext(new ResultConsumer(this, 3))
                .doOnNext(new ResultConsumer(this, 4)).subscribe(new ResultConsumer(this, 5));

        Observable observable3 = basePresenter.viewEvents;
        IndexPredicate eqFilter2 = new IndexPredicate(28);
        observable3.getClass();
        // Pick stream: events passing IndexPredicate 28 carry an Integer index that
        // ItemLookupMapper kind 0 looks up in items. A null list or an out-of-range index throws
        // inside the stream.
        Observable observable4 = new ObservableFilter(observable3, eqFilter2)
                .map(new ItemLookupMapper(this, 0));
        Observable observable5 = observable4.switchMap(new ItemLookupMapper(this, 1));

        subscriptions.addAll(d1, observable5.subscribe(new ResultConsumer(this, 1)));
    }
}
