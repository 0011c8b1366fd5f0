/*
 * Shows trips in two sorted sections, ongoing and past, and loads older pages on request. onStart
 * fires the first load, seeds the ongoing list from the session's current orders, and subscribes
 * to the session's rejected, active and idle streams and to both lists' change streams. Only one
 * page request runs at a time. Its disposable is kept apart from the shared container and disposed
 * in clearDisposables. User events open a trip, request the previous page, forward a call to the
 * view, or go back.
 */
package app.booking2;

import app.presenter.state.TripsState;
import app.presenter.state.ViewStateEvent;

import app.state.ObservableIterator;
import checks.Checks;
import app.rx.DisposableUtils;
import app.instrument.AddressFormatter;
import app.plugins.ActionConsumer;
import app.notify.ViewContext;
import app.wiring.EnumValueBase;
import app.wiring.ServiceDependencies;
import app.coupons.CouponDetails;
import app.screen3.TripEvent;
import app.screen3.TripEventMessage;
import app.screen.bindings.MultiFunction;
import app.injection.AppComponent;
import itemlist.CachedItem;
import itemlist.SortedItemList;
import app.core2.ComponentFactory;
import app.messages.RecentOrdersRequest;
import app.order.flow.OrderScreen;
import app.factory.CheckoutInteractor;
import app.factory.ProviderFactory;
import app.factory.TripScreenRouter;
import sectionlist.CounterEvent;
import app.items.WalletSelectionPresenter;
import app.items.SwitchFunction;
import sorting.Sizes;
import app.observers.TransitionType;
import triplist.ItemKind;
import trips.TripListView;
import app.trips.Order;
import app.trips.Replacer;
import app.trips.Session;
import app.trip.TripStatusSets;
import app.util4.ClockOffset;
import app.util4.CollectionUtils;
import app.util4.KeyValueEntry;
import widgets.PagedList;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.operators.single.SingleDoFinally;
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapMaybe;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;

public final class TripListPresenter extends OrderScreen {
    /**
     * Ongoing trips; showTrips lists this section first whenever it is non-empty.
     */
    public final SortedItemList activeTrips;
    public boolean autoRefresh;
    public CheckoutInteractor checkoutInteractor;
    /**
     * Handle of the running page request; when it is null or disposed, loadTrips may start another
     * request.
     */
    public Disposable pollDisposable;
    /**
     * Paging cursor, starting at -1. Only a value above 0 lets onEvent ask for the previous
     * generation.
     */
    public long pageCursor;
    public final SortedItemList pastTrips;
    public final ClockOffset tracker;

    public TripListPresenter(ViewContext ctx) {
        super(ctx);
        this.activeTrips = new SortedItemList(Sizes.comparator(2));
        this.pastTrips = new SortedItemList(Sizes.comparator(1));
        this.autoRefresh = true;
        this.pageCursor = -1;
        this.tracker = this.session().storage;
    }

    @Override
    public void clearDisposables() {
        super.clearDisposables();
        // pollDisposable is not in the shared container, so it must be disposed here as well.
        DisposableUtils.dispose(this.pollDisposable);
    }

    @Override
    public void onStart() {
        // The first page is requested with cursor -1 before the superclass starts.
        this.loadTrips(-1);
        super.onStart();
        Session session = this.session();
        Iterator iterator = session.orderContainer.iterator();
        // The loop is driven by the iterator's available flag rather than hasNext, so the
        // container's iterator must be an ObservableIterator.
        while(((ObservableIterator)iterator).available) {
            Order item1 = (Order)iterator.next();
            // Only orders that are cancellable and in an ongoing status go into activeTrips, and
            // the view is re-rendered after each one is added.
            if(item1.isCancellable() && TripStatusSets.ongoingStates.contains(item1.getStatus())) {
                this.activeTrips.add(item1);
                this.showTrips();
            }
        }

        RecentOrdersConsumer observer1 = new RecentOrdersConsumer(this,5);
        Disposable  disp1=session.rejectedSubject.subscribe(observer1);
        RecentOrdersConsumer observer2 = new RecentOrdersConsumer(this,6);
        Disposable  disp2= session.activeSubject.subscribe(observer2);
        RecentOrdersConsumer observer3 = new RecentOrdersConsumer(this,7);
        Disposable disp3=session.idleSubject.subscribe(observer3);
        RecentOrdersConsumer observer4=new RecentOrdersConsumer(this,0);
        // Changes to either list reach observers 0 and 1. All five disposables go into the shared
        // container.
        Disposable dis4=this.activeTrips.changes.subscribe(observer4);
        RecentOrdersConsumer observer5= new RecentOrdersConsumer(this,1);
         Disposable disp5=this.pastTrips.changes.subscribe(observer5);

        this.subscriptions.addAll(new Disposable[]{disp1,disp2,disp3,dis4,disp5});
    }

    @Override
    public void inject(AppComponent component) {
        ServiceDependencies dependencies = component.serviceDependencies();
        Checks.checkNotNull(dependencies);
        WalletSelectionPresenter rows = new WalletSelectionPresenter(dependencies, 2);
        TripListView threePaneContainer = (TripListView)rows.view;
        threePaneContainer.toolbar.setIcon(rows.icons.get("ARROW_LEFT"));
        String title = rows.strings.current().title();
        threePaneContainer.toolbar.setTitle(title);
        // The view gets a back-arrow icon and the current title, and its pull-to-refresh is
        // disabled.
        threePaneContainer.refreshLayout.setEnabled(false);
        CouponDetails details = rows.couponDetails();
        // The item action and the item binder share one CouponDetails instance taken from the
        // presenter.
        DetailsAction action = new DetailsAction(20, rows, details);
        MultiFunction binder = new MultiFunction(details, 20);
        PagedList list = threePaneContainer.list;
        list.setItemAction(action);
        list.setItemBinder(binder);
        rows.addressFormatter = (AddressFormatter)component.addressFormatterProvider.get();
        this.presenter = rows;
        CheckoutInteractor interactor = ((ComponentFactory)component.componentFactory).checkoutInteractor();
        Checks.checkNotNull(interactor);
        this.checkoutInteractor = interactor;
    }
    /** Whether older trips remain: the cursor is 0 once a page came back without a next one. */
    public final boolean hasMore() {
        return this.pageCursor != 0;
    }

            /**
             * Starts a fetch for generation cursor unless a request is still running, in which
             * case the call is ignored. The response goes through Replacer. Reset action 0 runs
             * when the single finishes, whether it succeeds or fails. Consumer 2 sees the success
             * value, which is then mapped to a Maybe. Reset action 1 runs if that Maybe is empty,
             * and consumers 3 and 4 receive the value or the error.
             */
            public void loadTrips(long cursor)  {

                // only start a new request when none is running
                if(this.pollDisposable==null ||this.pollDisposable.isDisposed())
                {

                    Session session=this.session();

                    RecentOrdersRequest request=new RecentOrdersRequest();
                    request.generation=cursor;
                    SingleMap singleT= new SingleMap(session.fetchRecentOrders(request),new Replacer(session,0));

                    SingleDoFinally fin = new SingleDoFinally(singleT,new TripListResetAction(this, 0));

                    RecentOrdersConsumer observer = new RecentOrdersConsumer(this, 2);
                    SingleDoOnSuccess posts= new SingleDoOnSuccess(fin,observer);

                    Disposable  disp= new SingleFlatMapMaybe(posts,new ArgMapper(9))
                            .doOnComplete(new TripListResetAction(this, 1))
                            .subscribe(new RecentOrdersConsumer(this,3), new RecentOrdersConsumer(this, 4));

                    this.pollDisposable=disp;

                    // Checked after subscribe: if the request already ended during subscription,
                    // the disposable reports disposed, so the progress flag is false instead of
                    // staying on.
                    boolean check= this.pollDisposable!=null && !this.pollDisposable.isDisposed();
                    emit(new ViewStateEvent(TripsState.SHOW_PROGRESS, check));


                }


    }
            /**
             * Builds at most two sections, active first and then past, skipping empty ones. For
             * example, two active trips and no past ones emit a list with a single entry keyed by
             * ItemKind(1).
             */
            public void showTrips() {

                ArrayList events=new ArrayList(2);
                AbstractCollection  temp=this.activeTrips;
                if(!temp.isEmpty())
                {
                    KeyValueEntry keyVal=new KeyValueEntry(new ItemKind(1),CollectionUtils.mapToList(temp,new SwitchFunction(this,21)));
                    events.add(keyVal);
                }
                AbstractCollection temp2=this.pastTrips;
                if(!temp2.isEmpty())
                {
                    KeyValueEntry keyVal=new KeyValueEntry(new ItemKind(2),CollectionUtils.mapToList(temp2,new SwitchFunction(this,21)));
                    events.add(keyVal);
                }

                emit(new ViewStateEvent(TripsState.SHOW_TRIPS, events));
                return ;

            }

            @Override
            public TransitionType transitionType() {
                return TransitionType.LEFT_TO_RIGHT;

            }

            @Override
            public void onEvent(EnumValueBase msg) {

                Object obj;

                TripEventMessage message = (TripEventMessage) msg;
                int kind=((TripEvent)message.kind).ordinal();
                // Kind 0 skips the switch and goes back; kinds above 3 return without doing
                // anything.
                if(kind!=0)
                {
                    Object payload=message.value;
                    switch(kind)
                    {
                        case 1:
                        {
                            CounterEvent  fav=(CounterEvent) payload;
                            CachedItem entry;
                            // Section numbers follow showTrips. When active trips are shown,
                            // section 0 is active and section 1 is past; when activeTrips is
                            // empty, the only section is past trips. For example, with 2 active
                            // and 5 past trips, a tap at section 1, position 3 reads pastTrips
                            // item 3.
                            if (this.activeTrips.isEmpty() || fav.section == 1) {
                                entry = (CachedItem)this.pastTrips.items.get(fav.position);
                            } else {
                                entry = (CachedItem)this.activeTrips.items.get(fav.position);
                            }
                            // A missing entry leaves order null, and that null is still passed to
                            // the factory and the consumer.
                            obj = null;
                            if (entry != null) {
                                obj = entry.item;
                            }
                            Order order = (Order) obj;

                            CheckoutInteractor checkoutInteractor2 = checkoutInteractor;
                            ProviderFactory factory = new ProviderFactory(checkoutInteractor2, order, 0);
                            TripScreenRouter router = new TripScreenRouter(checkoutInteractor2, 3);

                            Disposable  disp=  checkoutInteractor2.pipeline.execute(this, factory, router).subscribe(new ActionConsumer(10, this, order));
                            this.subscriptions.addAll(new Disposable[]{disp});
                            return; }

                        case 2:
                        {
                            // Requests the previous generation only for a positive cursor: cursor
                            // 5 asks for 4, while -1 or 0 loads nothing. loadTrips still drops the
                            // call if a request is running.
                            if(hasMore() && this.pageCursor>0)
                                this.loadTrips(this.pageCursor-1);
                            return; }
                        case 3:
                        {
                            this.emit(new ViewStateEvent(TripsState.CALL, payload));
                            return; }

                        default:
                            return;
                    }}
                this.goBack();
                return;
            }
}
