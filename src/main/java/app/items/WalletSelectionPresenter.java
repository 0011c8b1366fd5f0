/*
 * Drives one of three screens chosen by variant: a wallet picker (0), a link page (1) and, for any
 * other value, a trip list. createInteractor builds the matching view and its sections,
 * createViewEvents merges that view's taps, dialog results and an internal subject into one event
 * stream, and inject renders incoming state events onto the view. In the wallet variant,
 * selectionState maps each wallet id to a list position and holds a pending id, so a SELECT_WALLET
 * that arrives before its wallet is listed is replayed after a later SET_WALLETS. Row buttons
 * reach the presenter through onAction, which pushes top-up requests into actionSubject, a subject
 * that exists only after createViewEvents has run.
 */
package app.items;

import app.presenter.state.MerchantListEvent;
import events.LinkPageEvent;
import events.LinkPageEventType;
import app.presenter.state.TripsState;
import app.presenter.state.ViewStateEvent;
import events.WalletListState;

import actions.LinkPageAction;
import app.screen3.TripEvent;

import app.support.IntKey;

import widgets.HeaderSection;
import widgets.PagedList;
import widgets.SelectableList;
import widgets.SimpleList;
import widgets.ToggleView;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;

import app.payment2.PaymentMethod;
import app.selection.PaymentOption;

import app.util.StringUtils;

import app.payment3.EntityId;
import app.payment3.Money;

public final class WalletSelectionPresenter extends presenter.BasePresenter implements RowOwner {
    /**
     * In the wallet variant this is the ScrollPositionState used by SET_WALLETS and SELECT_WALLET;
     * in the link-page variant the string payload of a type-0 link event overwrites it.
     */
    public Object selectionState;
    /**
     * A PublishSubject that createViewEvents creates for variant 0 and for the trip list and
     * merges into their view events; in the link-page variant no subject is created and this field
     * receives the rewritten link string instead.
     */
    public Object actionSubject;
    /**
     * Selects the screen: 0 is the wallet picker, 1 is the link page and any other value is the
     * trip list; every switch in this class branches on it.
     */
    public int variant;
    /** The trip list's address formatter (variant 2), as the trip list presenter sets it for its rows. */
    public app.instrument.AddressFormatter addressFormatter;

    /**
     * The view fields configured below already exist because createInteractor, which the base
     * constructor runs, creates them in its variant-0 branch.
     */
    public WalletSelectionPresenter(app.wiring.ServiceDependencies c) {
        super(c);
        this.variant = 0;
        // Created before any event arrives, since SET_WALLETS and SELECT_WALLET cast this field to
        // ScrollPositionState.
        this.selectionState = new scrolling.ScrollPositionState(new callbacks.PresenterCallback(this, 4));
        ((WalletSelectionView) this.view).aboutButton.setText(walletStrings().aboutLabel());
        ((WalletSelectionView) this.view).aboutButton.setVisible(false);
        ((WalletSelectionView) this.view).header.setText(walletStrings().walletsHeader());
        ((WalletSelectionView) this.view).walletList.setListener(new RowBinder(this, 0));
        ((WalletSelectionView) this.view).actionList.setListener(new RowBinder(this, 1));
    }

    @Override
    public final void inject(app.wiring.EnumValuePair event) {
        // The wallet variant matches PaymentPresenter's RequestType by name; the other variants match
        // their event types by ordinal, so reordering those constants silently changes which branch runs.
        switch (this.variant) {
            case 0: {
                state.RequestUpdate walletEvent = (state.RequestUpdate) event;
                switch ((app.presenter.state.RequestType) walletEvent.type) {
                    // Errors queue a snackbar built from the event's SnackbarData with the flag
                    // true, while success queues a fixed screen supplier with it false; both pass
                    // 5000.
                    case SHOW_PAYMENT_ERROR: {
                        ((WalletSelectionView) this.view).queuedPresenter.enqueue(new SnackbarAction(0, this, (domain.SnackbarData) walletEvent.value), true, 5000);
                        break;
                    }
                    case SHOW_PAYMENT_SUCCESS: {
                        ((WalletSelectionView) this.view).queuedPresenter.enqueue(new app.screen.ScreenSupplier(this, 1), false, 5000);
                        break;
                    }
                    case HIDE_PAYMENT_PROCESSING_DIALOG: {
                        ((WalletSelectionView) this.view).dialogs.dismissCurrent();
                        break;
                    }
                    case SHOW_PAYMENT_PROCESSING_DIALOG: {
                        PaymentMethod walletType = (PaymentMethod) walletEvent.value;
                        // Only ordinals 4 and 10 select a named icon key; every other payment
                        // method passes the empty key to icons.get.
                        int selectedImage = walletType.ordinal();
                        String string = selectedImage != 4 ? (selectedImage == 10 ? "PAYMENT_DANA" : "") : "PAYMENT_GOPAY";
                        app.eta.DialogPresenter dialogHelper = ((WalletSelectionView) this.view).dialogs;
                        ArrayList arrayList = new ArrayList();
                        IntKey localImageProvider = this.icons.get(string);
                        String string2 = paymentStrings().selectTitle(app.payment.PaymentMethodNames.displayName(walletType));
                        String description = paymentStrings().selectDescription();
                        // The dialog's only action is the confirm button, built from ActionFactory
                        // 13 in the primary style.
                        arrayList.add(new app.action.RequestAction(new app.request.ActionFactory(13), new app.observers.ButtonModel(this.session.strings().confirmLabel(), app.observers.ButtonStyle.PRIMARY)));
                        if (arrayList.size() == 0) {
                            throw new RuntimeException("SelectionDialog should have at least one action to select");
                        }
                        dialogHelper.showRequest(new app.request.ResolvedRequest(localImageProvider, string2, description, null, arrayList, null));
                        break;
                    }
                    case SET_ACTIONS: {
                        // Each entry is turned into a row by SwitchFunction mode 0, and the action
                        // list's contents are replaced with the result.
                        List accounts = (List) walletEvent.value;
                        ((WalletSelectionView) this.view).actionList.submit(app.util4.CollectionUtils.map(accounts, new SwitchFunction(this, 0)));
                        break;
                    }
                    case REQUEST_CURRENCY: {
                        Collection accountsAPI = (Collection) walletEvent.value;
                        texts.WalletStrings strings = walletStrings();
                        app.request.TitledItem buttonSelectionDialogBuilder;
                        // With no options the user gets an explanatory dialog whose only button is
                        // cancel, rather than a picker with nothing to pick.
                        if (accountsAPI.isEmpty()) {
                            app.request.ActionFactory actionCompleteTrip = new app.request.ActionFactory(0);
                            String string3 = this.session.strings().cancelText();
                            buttonSelectionDialogBuilder = new app.request.PendingRequest(strings.emptyTitle(), strings.emptyMessage(), new app.action.RequestAction(actionCompleteTrip, new app.observers.ButtonModel(string3, app.observers.ButtonStyle.PRIMARY)));
                        } else {
                            app.request.SimpleRequestBuilder dialogBuilder = new app.request.SimpleRequestBuilder(0);
                            dialogBuilder.title = strings.currencyTitle();
                            dialogBuilder.setMainAction(new app.request.ActionFactory(0), this.session.strings().cancelText());
                            // One button per option, in the collection's iteration order and
                            // labelled by its toString; cancel stays the main action.
                            Iterator it = accountsAPI.iterator();
                            while (it.hasNext()) {
                                PaymentOption token = (PaymentOption) it.next();
                                dialogBuilder.addPrimaryAction(new app.screen.ScreenSupplier(token, 2), token.toString());
                            }
                            buttonSelectionDialogBuilder = dialogBuilder.build();
                        }
                        ((WalletSelectionView) this.view).dialogs.showRequest(buttonSelectionDialogBuilder);
                        break;
                    }
                    case REQUEST_MERCHANT: {
                        MerchantListEvent payment = (MerchantListEvent) walletEvent.value;
                        texts.WalletStrings strings = walletStrings();
                        app.request.SimpleRequestBuilder dialogBuilder = new app.request.SimpleRequestBuilder(0);
                        dialogBuilder.title = strings.actionsTitle();
                        dialogBuilder.setMainAction(new app.request.ActionFactory(0), this.session.strings().cancelText());
                        // Merchants become buttons in list order, each labelled by its name.
                        Iterator it2 = payment.merchants.iterator();
                        while (it2.hasNext()) {
                            app.payment.GatewayRegistry pinned = (app.payment.GatewayRegistry) it2.next();
                            dialogBuilder.addPrimaryAction(new app.screen.ScreenSupplier(pinned, 3), pinned.name);
                        }
                        // When partial is set, one extra button built from ActionFactory 14 is
                        // appended after all merchants.
                        if (payment.partial) {
                            dialogBuilder.addPrimaryAction(new app.request.ActionFactory(14), strings.extraActionLabel());
                        }
                        ((WalletSelectionView) this.view).dialogs.showRequest(dialogBuilder.build());
                        break;
                    }
                    case SET_WALLETS: {
                        Collection selected = ((WalletListState) walletEvent.value).wallets;
                        ArrayList arrayList = new ArrayList();
                        scrolling.ScrollPositionState scrollState = (scrolling.ScrollPositionState) this.selectionState;
                        HashMap hashMap = (HashMap) scrollState.positions;
                        // Positions from the previous list are dropped and the counter restarted,
                        // so the map only describes rows submitted in this pass.
                        hashMap.clear();
                        scrollState.nextIndex = 0; // reset index
                        // Fallback currency symbol handed to every row built below.
                        String defaultCurrency = this.resources.currencies().symbol(0);
                        Iterator it3 = selected.iterator();
                        while (it3.hasNext()) {
                            domain.Wallet wallet = (domain.Wallet) it3.next();
                            EntityId userWalletID = wallet.id;
                            List<Money> accounts = wallet.accounts;
                            // A wallet counts as pinned when its key is in pinnedKeys, and all
                            // rows of that wallet share the flag.
                            boolean pinned = ((WalletListState) walletEvent.value).pinnedKeys.contains(wallet.key);
                            // A wallet without accounts still gets one row with a null account, so
                            // it stays listed; a wallet with three accounts yields three rows.
                            if (accounts.isEmpty()) {
                                arrayList.add(new WalletTransactionItem(userWalletID, wallet.name, null, pinned, this.session.measureFormatter(), defaultCurrency));
                                // computeIfAbsent only runs SwitchFunction for an id with no
                                // non-null entry yet, so each wallet keeps the value computed at
                                // its first row.
                                hashMap.computeIfAbsent(userWalletID, new SwitchFunction(scrollState, 1));
                            } else {
                                for (Money account : accounts) {
                                    arrayList.add(new WalletTransactionItem(userWalletID, wallet.name, account, pinned, this.session.measureFormatter(), defaultCurrency));
                                    // For the second and later accounts of the same wallet this
                                    // leaves the entry from the first account unchanged.
                                    hashMap.computeIfAbsent(userWalletID, new SwitchFunction(scrollState, 1));
                                }
                            }
                        }
                        boolean addPlaceHolder = ((WalletListState) walletEvent.value).showPlaceholder;
                        if (addPlaceHolder) {
                            // The placeholder row is always appended after every wallet row.
                            arrayList.add(new WalletPlaceholderItem());
                        }
                        WalletSelectionView walletsVH = (WalletSelectionView) this.view;
                        walletsVH.walletList.submit(arrayList);
                        // Replays a SELECT_WALLET that came too early: SELECT_WALLET for X parks
                        // X, and a later SET_WALLETS that lists X scrolls to X's position and
                        // clears it; if X is still absent it stays parked for the next pass.
                        EntityId scrollToUserWalletID = (EntityId) scrollState.pendingId;
                        if (scrollToUserWalletID != null) {
                            Integer scrollToWalletItemPosition = (Integer) hashMap.get(scrollToUserWalletID);
                            if (scrollToWalletItemPosition != null) {
                                ((Consumer) scrollState.scroller).accept(scrollToWalletItemPosition);
                                scrollToUserWalletID = null;
                            }
                            // Null after a successful scroll and the unchanged id otherwise, so
                            // the wait only ends once the scroll has happened.
                            scrollState.pendingId = scrollToUserWalletID;
                        }
                        // The about button, hidden by the constructor, is shown once there is a
                        // placeholder or at least one wallet.
                        walletsVH.aboutButton.setVisible(addPlaceHolder || !((WalletListState) walletEvent.value).wallets.isEmpty());
                        break;
                    }
                    case SELECT_WALLET: {
                        EntityId userWalletID = (EntityId) walletEvent.value;
                        scrolling.ScrollPositionState scrollState = (scrolling.ScrollPositionState) this.selectionState;
                        // Scrolls at once if the last SET_WALLETS listed this wallet; otherwise
                        // parks the id for SET_WALLETS to replay, replacing any id parked earlier.
                        Integer scrollToWalletItemPosition = (Integer) ((HashMap) scrollState.positions).get(userWalletID);
                        if (scrollToWalletItemPosition != null) {
                            ((Consumer) scrollState.scroller).accept(scrollToWalletItemPosition);
                            scrollState.pendingId = null;
                        } else {
                            scrollState.pendingId = userWalletID;
                        }
                        break;
                    }
                    case SET_BACK_AS_CROSS: {
                        boolean booleanValue = (Boolean) walletEvent.value;
                        screens.ToolbarScreen screen = (WalletSelectionView) this.view;
                        // true shows a cross with the close label, false a left arrow with the
                        // back label, so the icon and its description always match.
                        screen.toolbar.setNavigationIcon(this.icons.get(booleanValue ? "CROSS" : "ARROW_LEFT"));
                        screen.toolbar.setNavigationDescription(booleanValue ? this.session.strings().closeLabel() : this.session.strings().backLabel());
                        break;
                    }
                    default:
                }
                break;
            }
            // Link page: the payload's type depends on which ordinal matched.
            case 1: {
                LinkPageEvent linkEvent = (LinkPageEvent) event;
                switch (((LinkPageEventType) linkEvent.type).ordinal()) {
                    case 1: {
                        // Adds the language parameter to the query part of the link
                        String localeCode = this.session.locale.language;
                        String url = (String) linkEvent.payload;
                        String localeCode2 = StringUtils.concat("l=", localeCode);
                        StringBuilder sb = new StringBuilder(localeCode2);
                        StringBuilder stringBuilder3;
                        // Example with language en: "p?a=1" becomes "p?l=en&a=1", "p#top" becomes
                        // "p?l=en#top" and "p" becomes "p?l=en".
                        int literalPos = url.indexOf("?");
                        if (literalPos > 0) {
                            // '&' is added only when something follows the '?', so a trailing
                            // '?' gets no separator ("a?" becomes "a?l=en").
                            if (literalPos < url.length() - 1) {
                                sb.append("&");
                            }
                            stringBuilder3 = new StringBuilder(url).insert(literalPos + 1, sb.toString());
                        } else {
                            sb.insert(0, "?");
                            // Without a '?', the new query has to precede any fragment, so it goes
                            // before the first '#', or at the end when there is none.
                            int hashPos = url.indexOf("#");
                            int pos = hashPos < 0 ? url.length() : hashPos;
                            stringBuilder3 = new StringBuilder(url).insert(pos, sb.toString());
                        }
                        String updateUrl = stringBuilder3.toString();
                        // Stored, not emitted: in this variant actionSubject is a plain field
                        // holding the last rewritten link.
                        this.actionSubject = updateUrl;
                        break;
                    }
                    case 0: {
                        // The string payload is kept in selectionState, which this variant does
                        // not use for scrolling.
                        this.selectionState = (String) linkEvent.payload;
                        break;
                    }
                    case 2: {
                        // Payload items are mapped to rows by ItemFactory mode 18, and a footer
                        // row is always appended last before the list is replaced.
                        ArrayList arrayList = app.util4.CollectionUtils.map((Collection) linkEvent.payload, new formatting.ItemFactory(18));
                        arrayList.add(new linkpage.LinkPageFooterItem());
                        ((linkpage.LinkPageView) this.view).linkList.setItems(arrayList);
                        break;
                    }
                }
                break;
            }
            // Trip list, for any variant other than 0 and 1; event types are TripsState values
            // matched by ordinal.
            default: {
                ViewStateEvent tripEvent = (ViewStateEvent) event;
                Object payload = tripEvent.value;
                switch (((TripsState) tripEvent.type).ordinal()) {
                    case 0: {
                        trips.TripListView airplane = ((trips.TripListView) this.view);
                        // Pushes the boolean payload into the search toggle's checked state.
                        airplane.searchToggle.checked.accept((Boolean) payload);
                        break;
                    }
                    case 1: {
                        List airplanes = (List) payload;
                        trips.TripListView airplane = ((trips.TripListView) this.view);
                        ToggleView localLanguageProvider = airplane.emptyState;
                        boolean isShow;
                        {
                            // The empty state is shown only when every section from toSections has
                            // an empty item list, including when there are no sections; the first
                            // non-empty section hides it and ends the scan.
                            isShow = false;
                            Iterator iterator = app.util4.CollectionUtils.toSections(airplanes).iterator();
                            while (iterator.hasNext()) {
                                if (!((List) ((app.state.ItemSnapshot) iterator.next()).items).isEmpty()) {
                                    isShow = true;
                                    break;
                                }
                            }
                            localLanguageProvider.setVisible(!isShow);
                        }
                        airplane.tripList.submit(airplanes);
                        break;
                    }
                    case 2: {
                        // Forwards the whole event to the listener when one is attached; with none
                        // attached the event is dropped.
                        listener().ifPresent(new consumers.EventForwarder(tripEvent, 12));
                        break;
                    }
                }
                break;
            }
        }
    }

    @Override
    public final app.ui.screen.BaseViewPresenter createInteractor() {
        // Builds the view for the current variant and fills the section fields that the
        // constructor, inject and createViewEvents later cast and use.
        app.ui.screen.BaseViewPresenter bind;
        // Replaces variant with ConstructorArgs.take of the current field before the view is
        // chosen, pairing with the keep call in the two-argument constructor.
        variant = app.checkout.ConstructorArgs.take(variant);
        switch (this.variant) {
            case 0: {
                bind = new WalletSelectionView(this);
                ((WalletSelectionView) bind).header = new HeaderSection((WalletSelectionView) bind, new adapters.WalletMapper(18));
                ((WalletSelectionView) bind).walletList = new SelectableList((WalletSelectionView) bind, new adapters.WalletMapper(19));
                ((WalletSelectionView) bind).actionList = new SelectableList((WalletSelectionView) bind, new adapters.WalletMapper(20));
                ((WalletSelectionView) bind).aboutButton = new app.ui.screen.ButtonPresenter((WalletSelectionView) bind, new adapters.WalletMapper(24));
                break;
            }
            case 1: {
                bind = new linkpage.LinkPageView(this);
                ((linkpage.LinkPageView) bind).header = new HeaderSection((linkpage.LinkPageView) bind, new formatting.ItemFactory(16));
                ((linkpage.LinkPageView) bind).linkList = new SimpleList((linkpage.LinkPageView) bind, new formatting.ItemFactory(17));
                break;
            }
            default: {
                // The paged trip list is also assigned to the view's generic list field, so both
                // fields refer to the same PagedList.
                bind = new trips.TripListView(this);
                ((trips.TripListView) bind).tripList = new PagedList((trips.TripListView) bind, new app.payment.card2.ScreenDataMapper(26));
                ((trips.TripListView) bind).list = ((trips.TripListView) bind).tripList;
                ((trips.TripListView) bind).emptyState = new ToggleView((trips.TripListView) bind, new app.payment.card2.ScreenDataMapper(27));
                break;
            }
        }
        return bind;
    }

    @Override
    public final Observable createViewEvents() {
        Observable result;
        switch (this.variant) {
            case 0: {
                // A new subject on each call, so onAction emits into whichever subject was created
                // last.
                this.actionSubject = PublishSubject.create();
                app.switchmap.MultiTypeHolder merger = new app.switchmap.MultiTypeHolder(this, new app.presentation.ActionBinder(9));
                WalletSelectionView selectionView = (WalletSelectionView) this.view;
                // Toolbar and about taps are throttled, while list clicks are mapped through
                // converter functions instead.
                merger.throttleSubscribe(selectionView.toolbar, app.screen3.WalletEvent.EXIT);
                merger.throttleSubscribe(selectionView.aboutButton, app.screen3.WalletEvent.ABOUT);
                merger.subscribeMapped(selectionView.actionList.itemClicks.map(new app.filter.ConstantMapper(16)), app.screen3.WalletEvent.SELECT_ACTION, new adapters.WalletMapper(21));
                SelectableList walletList = selectionView.walletList;
                // Position clicks are resolved against the wallet list by PositionMapper before
                // ConstantMapper 17 maps them on to SELECT_WALLET.
                merger.subscribeMapped(walletList.positionClicks.map(new positions.PositionMapper(walletList, 1)).map(new app.filter.ConstantMapper(17)), app.screen3.WalletEvent.SELECT_WALLET, new adapters.WalletMapper(22));
                PublishSubject createClicks = selectionView.walletList.itemClicks;
                app.filter.ConstantMapper createFilter = new app.filter.ConstantMapper(18);
                // Equivalent to itemClicks.filter with ConstantMapper 18 as predicate: only clicks
                // passing it become CREATE_WALLET.
                merger.subscribeMapped(new ObservableFilter(createClicks, createFilter), app.screen3.WalletEvent.CREATE_WALLET, new adapters.WalletMapper(23));
                // Dialog results and the internal subject are merged in too, so dialog choices and
                // row top-ups arrive on the same stream as taps.
                merger.addSubscription(selectionView.dialogs.results);
                merger.addSubscription((PublishSubject) this.actionSubject);
                result = merger.mergeObservables();
                break;
            }
            case 1: {
                app.switchmap.MultiTypeHolder merger = new app.switchmap.MultiTypeHolder(this, new converters.ActionConverter(2));
                // The link page only reports its toolbar exit; no subject is created, which leaves
                // actionSubject free to hold the rewritten link.
                merger.throttleSubscribe(((linkpage.LinkPageView) this.view).toolbar, LinkPageAction.EXIT);
                result = merger.mergeObservables();
                break;
            }
            default: {
                this.actionSubject = PublishSubject.create();
                app.switchmap.MultiTypeHolder merger = new app.switchmap.MultiTypeHolder(this, new converters.ActionConverter(24));
                trips.TripListView airport = (trips.TripListView) this.view;
                merger.throttleSubscribe(airport.toolbar, TripEvent.EXIT);
                // Trip taps and show-more taps become SELECT_TRIP and SHOW_MORE, and actionSubject
                // is merged in as in the wallet variant.
                merger.subscribeMapped(airport.tripList.tripClicks, TripEvent.SELECT_TRIP, new tripselection.TripMapper(26));
                merger.subscribeMapped(airport.tripList.moreClicks, TripEvent.SHOW_MORE, new paging.PageMapper(20));
                merger.addSubscription((PublishSubject) this.actionSubject);
                result = merger.mergeObservables();
                break;
            }
        }
        return result;
    }

    /**
     * Unlike the one-argument constructor, this one sets up no button texts, row listeners or
     * scroll state, so selectionState starts null.
     */
    public WalletSelectionPresenter(app.wiring.ServiceDependencies c, int variant) {
        // Kept for createInteractor, which the base constructor runs before this one sets the field.
        super(app.checkout.ConstructorArgs.keep(variant, c));
        this.variant = variant;
    }

    /** The rows' action button shows a plus: a wallet's top-up, or a new wallet on the placeholder. */
    @Override
    public final presenters.ListPresenter.Style style() {
        return () -> this.icons.get("IC_PLUS_SMALL").value;
    }

    /** A wallet's action tops it up in its currency (11); the placeholder's creates a wallet (12). */
    @Override
    public final void onAction(int code, Object item) {
        // Code 12 starts the wallet-creation task; every other code is handled as a top-up, so
        // item must then be a WalletTransactionItem.
        if (code == 12) {
            new app.tasks.TaskDispatcher(this, 12).run();
        } else {
            // Emits TOP_UP_WALLET with the row's account and status; actionSubject must already be
            // the PublishSubject from createViewEvents, or the cast and call fail.
            WalletTransactionItem wallet = (WalletTransactionItem) item;
            ((PublishSubject) this.actionSubject).onNext(new app.screen3.WalletEventWrapper(app.screen3.WalletEvent.TOP_UP_WALLET, new app.util4.KeyValueEntry(wallet.account, wallet.status)));
        }
    }

    @Override
    public final app.tasks2.ImageLoader getImageLoader() {
        // Delegates to the static ImageLoader.get.
        return app.tasks2.ImageLoader.get();
    }
}
