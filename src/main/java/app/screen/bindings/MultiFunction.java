/*
 * Gathers many small callbacks in one class: the kind given at construction picks the behaviour,
 * and the untyped owner is cast to whatever that behaviour needs. apply maps stream items
 * (referral sync, radar start points, cached provider lookups, order lists, document images,
 * autocomplete search, card currencies, company documents and card field trimming). bind and visit
 * fill list rows and headers, test filters items, and onChanged, onImageAvailable and
 * attachCompleter forward to the owner. A kind or owner of the wrong type shows up only as a
 * ClassCastException when the callback runs. commitContent hands content committed by an input
 * method to the owner View.
 */
package app.screen.bindings;

import app.core3.ImageFrame;

import app.dispatch3.ImageReaderProxy;
import app.dispatch3.OnImageAvailableListener;

import app.passenger.ui.ButtonAdapterHolder;
import app.passenger.ui.IconRowViewHolder;
import app.passenger.ui.LazyViewHolder3;
import app.passenger.ui.RoundedLabelHolder;
import app.passenger.ui.SingleItemViewHolder;
import app.passenger.ui.TextButtonStyleHolder;
import app.passenger.ui.TextVisibilityHolder;
import app.passenger.ui.ThreeViewHolder;

import app.messages.ApplePayInfo;
import app.messages.BaseReferral;
import app.messages.ClientReferral;
import app.messages.CouponStatus2;
import app.messages.MerchantOption;
import app.messages.OrderStatus;
import app.messages.PassengerProfileExtra;
import app.messages.PaymentGatewayInfo;
import app.messages.PaymentMethod;
import app.messages.ProviderType;
import app.messages.StartPointRadarMessage;

import app.screens.ScreenDelegate;
import app.delivery.OrderDetails;
import app.delivery.StopType;
import app.cache2.MapSyncAction;
import app.cache2.KeyedSubjectStore;
import app.events.RadarHub;
import app.util4.CollectionUtils;
import app.util4.GeoMath;
import app.util4.KeyValueEntry;
import app.payment3.Location2;
import app.payment3.Point2;
import app.payment3.Waypoint;
import app.ride.model.RideState;
import app.passenger.ui.MapItemViewHolder;
import app.trip.SortKey;
import app.trip.TripStatusSets;
import app.documents.DocumentImage;
import app.location2.LocationCache;
import app.location2.TaskAction;
import app.core2.StateSource;
import app.search.CachedAutoComplete;
import app.search.RemoteAutoComplete;
import app.trips.Session;
import app.payment.card2.CardPaymentPresenter;
import app.payment.card2.PassengerFormViewModel;
import app.instrument.OrderListProvider;
import app.widget.ImageDataWidget;
import app.widget.TextViewWidget;
import app.passenger.ui2.TripStateMarker;
import app.passenger.ui2.ServiceNoteItem;
import app.passenger.ui2.TipsItemData;
import app.passenger.ui2.TripPresenter;
import app.compat.CompatLog;
import app.coupons.CouponDetails;
import trips.SingleItemView;
import app.headers.Item;
import app.items.BaseMultiLinesWithIconsItem;
import app.deck.ItemMarker;
import app.util.StringUtils;
import app.merchant.RowData;
import options.IconRowView;
import app.contacts.ContactSource;
import kotlin.Lazy;
import app.dropdown.AdapterItemContainer;
import analytics.MappingFunction;
import analytics.ProviderCache;
import app.sync.DispatchFunction;
import app.sync.PreferenceStore;
import dns.url.FunctionAdapter;
import sectionlist.Binder;
import sectionlist.Diffable;
import sectionlist.ChangeSink;
import sectionlist.ListGroup;
import sectionlist.SectionVisitor;

import camera.Dispatcher;
import camera.MessageBuilder;
import camera.Sink;
import camera.ZslControl;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import tasks.RegistrationListener2;

import input.InputContent;

import app.compat2.OptionalHolder;

import viewcompat.ContentInfoBuilder;
import viewcontent.ContentBuilderImpl;
import viewcompat.ContentPayload;
import viewcompat.ViewCompat2;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;

import java.util.Optional;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class MultiFunction implements Function, Binder, CallbackToFutureAdapter.Resolver, Observer, OnImageAvailableListener, Predicate, SectionVisitor {
    /**
     * Chooses the branch in apply, bind and test; visit, commitContent, onChanged,
     * onImageAvailable and attachCompleter ignore it.
     */
    public final int kind;
    /**
     * Null only through the one-argument constructor, so only kinds that never read the owner may
     * use that constructor.
     */
    public final Object owner;

    public MultiFunction(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /** A kind that needs no owner (8: the payment screen's card currencies). */
    public MultiFunction(int kind) {
        this(null, kind);
    }

    /**
     * Follows the input-method content path: it can request URI permission, wraps the content as a
     * ClipData with source 2, and offers it to the owner View. Returns true only when
     * ViewCompat2.performReceive returns null.
     */
    public boolean commitContent(OptionalHolder content, int flags, Bundle bundle) {
        int sdkInt = Build.VERSION.SDK_INT;
        boolean handled = false;
        // Flag bit 1 asks for requestPermission, and only from API 25. If that call throws, the
        // method logs and returns false without offering anything.
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                ((InputContent) content.value).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return handled;
            }
            Parcelable parcelable = (Parcelable) ((InputContent) content.value).unwrap();
            // A copy is written so the caller's extras are never changed; a null bundle starts
            // empty.
            bundle = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        InputContent inputContent = (InputContent) content.value;
        ClipData clip = new ClipData(inputContent.description(), new ClipData.Item(inputContent.contentUri()));
        ContentInfoBuilder builder;
        // Both builders get the same clip and source 2. API 31 and up use OptionalHolder; older
        // versions set the fields of ContentBuilderImpl directly.
        if (sdkInt >= 31) {
            builder = new OptionalHolder(clip, 2);
        } else {
            ContentBuilderImpl builderImpl = new ContentBuilderImpl();
            builder = builderImpl;
            builderImpl.clip = clip;
            builderImpl.source = 2;
        }
        builder.setImageUri(inputContent.linkUri());
        builder.setExtras(bundle);
        ContentPayload payload = builder.build2();
        if (ViewCompat2.performReceive((View) this.owner, payload) == null) {
            handled = true;
        }
        return handled;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    OrderDetails orderModel = (OrderDetails) obj;
                    SubscriptionHolder holder = (SubscriptionHolder) this.owner;
                    ClientReferral referral = (ClientReferral) orderModel.referral;
                    KeyedSubjectStore sessionService = holder.service;
                    // The referral counts as usable when it is ACTIVE, has unlimited invites or
                    // some left, and has a non-empty code; MapSyncAction then runs in mode 0,
                    // otherwise in mode 1. For example, a limit of 5 with a counter of 5 leaves 0
                    // invites and gives mode 1.
                    if (referral.status == CouponStatus2.ACTIVE) {
                        BaseReferral baseReferral = referral;
                        if ((!baseReferral.invitesLimited || baseReferral.invitesLimit - baseReferral.invitesCounter.intValue() > 0)
                                && !CollectionUtils.isEmpty(((ClientReferral) orderModel.referral).referralCode)) {
                            return new CompletableFromAction(new MapSyncAction(sessionService, orderModel, 0));
                        }
                    }
                    return Completable.fromAction(new MapSyncAction(sessionService, orderModel, 1));
                }
            case 1:
                {
                    // Sends the location as a lat/lng point in a StartPointRadarMessage on the
                    // radar bus. Errors that FunctionAdapter(12) accepts become completion instead
                    // of failing the stream.
                    Location2 location = (Location2) obj;
                    RadarHub radarHub = ((SubscriptionManager) this.owner).host;
                    Point2 latLng = GeoMath.toLatLng(location);
                    StartPointRadarMessage message = new StartPointRadarMessage();
                    message.point = latLng;
                    return radarHub.bus.bus.send(message).onErrorComplete(new FunctionAdapter(12));
                }
            case 2:
                {
                    String key = (String) obj;
                    ProviderCache providerCache = ((PreferenceStore) this.owner).backend;
                    // computeIfAbsent keeps one Observable per key in the provider cache, so a
                    // repeated key reuses the source that MappingFunction built the first time.
                    // Each value is then mapped by DispatchFunction(3).
                    return ((Observable) providerCache.entries.computeIfAbsent(key, new MappingFunction(0, providerCache, key))).map(new DispatchFunction(3));
                }
            case 11:
                {
                    List list = (List) obj;
                    OrderListProvider orderListProvider = (OrderListProvider) this.owner;
                    // An empty list falls back to all orders from the provider; a non-empty one is
                    // emitted once, unchanged.
                    return list.isEmpty() ? orderListProvider.observeAll() : Observable.just(list);
                }
            case 12:
                // Picks the image stored under the owner SortKey; an absent key gives null.
                return (DocumentImage) ((Map) obj).get((SortKey) this.owner);
            case 15:
                {
                    LinkedList entries = ((LocationCache) this.owner).entries;
                    // The incoming item is ignored; when subscribed, the Completable runs
                    // TaskAction mode 0 on the cache's entry list.
                    return new CompletableFromAction(new TaskAction(entries, 0));
                }
            case 16:
                {
                    KeyValueEntry keyValueEntry = (KeyValueEntry) obj;
                    StateSource stateSource = (StateSource) this.owner;
                    // The value is the stop type and the key is the typed query. A pickup searches
                    // the cached autocomplete, and every other stop type searches the remote one.
                    boolean isPickup = ((StopType) keyValueEntry.value).equals(StopType.PICKUP);
                    String query = (String) keyValueEntry.key;
                    return (isPickup ? (CachedAutoComplete) stateSource.primary : (RemoteAutoComplete) stateSource.secondary).search(query);
                }
            // Accounts whose limit converts to null are skipped, and equal currencies collapse
            // into one set member.
            case 8:
                // The saved cards' currencies, as a set (PaymentOptionsMapper narrows the card
                // channel's currencies by it): each account's minimum payment amount's, the one
                // currency an account carries, as the app's currency.
                return ((java.util.Collection<app.core.io.Entity>) obj).stream().map(card -> app.money.MoneyConverter.toMoney(((app.payment.card.CardData) card.data).limit))
                        .filter(java.util.Objects::nonNull).map(money -> money.currency).collect(java.util.stream.Collectors.toSet());
            case 18:
                {
                    Session session = (Session) this.owner;
                    List documents = ((PassengerProfileExtra) session.sessionInfo).companyDocuments;
                    // Documents come from the session's PassengerProfileExtra; a null list becomes
                    // an empty one, so callers need no null check.
                    return documents == null ? Collections.emptyList() : documents;
                }
            default:
                {
                    Optional optional = (Optional) obj;
                    CardPaymentPresenter cardPaymentPresenter = (CardPaymentPresenter) this.owner;
                    // Values longer than the allowed length are cut and written back to the field
                    if (optional.isPresent()) {
                        // An empty Optional, or text that normalizes to null, passes through
                        // untouched.
                        String normalized = CollectionUtils.normalize((String) optional.get());
                        if (normalized != null) {
                            int length = normalized.length();
                            // The presenter's maxFieldLength value serves as the length cap, e.g.
                            // a cap of 5 turns "abcdefgh" into "abcde".
                            int maxLength = cardPaymentPresenter.maxFieldLength;
                            if (length > maxLength) {
                                String substring = normalized.substring(0, maxLength);
                                ((PassengerFormViewModel) cardPaymentPresenter.model).cvvInput.setText(substring);
                                optional = Optional.of(substring);
                            }
                        }
                    }
                    // Without a cut, the original un-normalized value is returned; only a cut
                    // value comes back normalized and trimmed.
                    return optional;
                }
        }
    }

    /**
     * Sets a header's label from the section kind: MessageBuilder type 0 shows the active trips
     * title, type 1 the coupon subtitle, and any other type passes null.
     */
    @Override
    public void visit(Diffable section, ListGroup listGroup) {
        Item itemSection = (Item) section;
        SingleItemView headerViewHolder = (SingleItemView) listGroup;
        int typeOf = MessageBuilder.typeOf(itemSection.kind);
        CouponDetails details = (CouponDetails) this.owner;
        String text = typeOf != 0 ? typeOf != 1 ? null : details.getSubtitle() : details.activeTripsTitle();
        TextViewWidget itemView = ((SingleItemViewHolder) headerViewHolder).getLabel();
        itemView.showText(text);
    }

    /**
     * Fills a list row from its item: the kind picks the item and holder types, and the owner
     * supplies formatters, strings or the icon store.
     */
    @Override
    public void bind(Object obj, ChangeSink itemHolder) {
        switch (this.kind) {
            case 3:
                {
                    BaseMultiLinesWithIconsItem item = (BaseMultiLinesWithIconsItem) obj;
                    ItemMarker holder = (ItemMarker) itemHolder;
                    ScreenDelegate screenDelegate = (ScreenDelegate) this.owner;
                    ThreeViewHolder threeViewHolder = (ThreeViewHolder) holder;
                    ImageDataWidget iconView = threeViewHolder.getIconView();
                    String url = item.url;
                    StringUtils.setIcon(screenDelegate.sessionStore, url, iconView);
                    TextViewWidget titleView = threeViewHolder.getTitleView();
                    titleView.showText(item.title);
                    RoundedLabelHolder detailView = threeViewHolder.getDetailView();
                    String note = item.note;
                    detailView.showText(note);
                    // The detail view is visible only when the item has a note.
                    detailView.setVisible(note != null);
                    return;
                }
            case 4:
                {
                    RowData rowData = (RowData) obj;
                    IconRowView rowHolder = (IconRowView) itemHolder;
                    ScreenDelegate screenDelegate = (ScreenDelegate) this.owner;
                    IconRowViewHolder iconRowViewHolder = (IconRowViewHolder) rowHolder;
                    TextViewWidget checkView = iconRowViewHolder.checkView;
                    MerchantOption merchantOption = rowData.option;
                    ContactSource contactSource = screenDelegate.components.strings();
                    String text;
                    // Chooses the label by the option's ordinal, so reordering the MerchantOption
                    // constants changes which contact string each row shows. Ordinals above 9 fall
                    // back to the constant's toString.
                    switch (merchantOption.ordinal()) {
                        case 0:
                            text = contactSource.firstName();
                            break;
                        case 1:
                            text = contactSource.lastName();
                            break;
                        case 2:
                            text = contactSource.phone();
                            break;
                        case 3:
                            text = contactSource.email();
                            break;
                        case 4:
                            text = contactSource.company();
                            break;
                        case 5:
                            text = contactSource.address();
                            break;
                        case 6:
                            text = contactSource.city();
                            break;
                        case 7:
                            text = contactSource.country();
                            break;
                        case 8:
                            text = contactSource.zip();
                            break;
                        case 9:
                            text = contactSource.note();
                            break;
                        default:
                            text = merchantOption.toString();
                            break;
                    }
                    checkView.showText(text);
                    // The row's state view follows the visible flag of the row data.
                    iconRowViewHolder.stateListener.setVisible(rowData.visible);
                    return;
                }
            case 14:
                {
                    ServiceNoteItem serviceNoteItem = (ServiceNoteItem) obj;
                    TripStateMarker holder = (TripStateMarker) itemHolder;
                    TripPresenter tripPresenter = (TripPresenter) this.owner;
                    LazyViewHolder3 contentViewHolder = (LazyViewHolder3) holder;
                    // The holder's views are Lazy, so getValue creates each one on first use; here
                    // the titleView slot holds the icon.
                    ImageDataWidget icon = (ImageDataWidget) contentViewHolder.titleView.getValue();
                    String iconName = serviceNoteItem.iconName;
                    StringUtils.setIcon(tripPresenter.sessionStore, iconName, icon);
                    Lazy subtitleView = contentViewHolder.subtitleView;
                    TextViewWidget subtitle = (TextButtonStyleHolder) subtitleView.getValue();
                    // The label and the priority go to the same subtitle view, the priority
                    // through showMessage.
                    subtitle.showText(serviceNoteItem.label);
                    ((TextButtonStyleHolder) subtitleView.getValue()).showMessage(serviceNoteItem.priority);
                    TextViewWidget badge = (TextVisibilityHolder) contentViewHolder.badgeView.getValue();
                    badge.showText(serviceNoteItem.note);
                    return;
                }
            case 20:
                {
                    // A trip of the trips history: its pickup, where it ended and its price; the places as the list's
                    // address formatter (TripListPresenter.inject hands it to the rows' presenter) words them. As the order
                    // history's rule (Dispatcher) has it: a live, cancelled or unpaid trip shows its status, a paid one its
                    // cost, any other none.
                    RideState trip = (RideState) obj;
                    MapItemViewHolder row = (MapItemViewHolder) itemHolder;
                    // The formatter is reached through the row's context. The row must sit in a
                    // ControllerActivity whose connector callback is a TripListPresenter holding a
                    // WalletSelectionPresenter; anything else fails these casts.
                    app.instrument.AddressFormatter places = ((app.items.WalletSelectionPresenter) ((app.booking2.TripListPresenter)
                            ((app.presentation3.ControllerActivity) row.itemView.getContext()).getConnector().callback).presenter).addressFormatter;
                    row.getPrimaryButton().showText(placeName(places, trip.pickup));
                    row.getTertiaryButton().showText(placeName(places, trip.position));
                    // Status text takes precedence: the price shows only when byStatus is false
                    // and the status is FINISHED_PAID, and any other status passes null to the
                    // label.
                    boolean byStatus = TripStatusSets.liveStates.contains(trip.status) || trip.status == OrderStatus.ASSIGNED
                            || TripStatusSets.cancelledStates.contains(trip.status) || trip.status == OrderStatus.FINISHED_UNPAID;
                    row.getTrailingLabel().showText(byStatus ? app.core2.StatusMapper.toDisplayState(trip.status, row.itemView.getContext())
                            : trip.status == OrderStatus.FINISHED_PAID ? app.format.MeasureFormatter.INSTANCE.format(trip.finalPrice) : null);
                    // The row's button is the history row's action (Dispatcher), shown only for an order's action link, which no trip
                    // of this list carries.
                    row.getTapePin().setVisible(false);
                    return;
                }
            default:
                {
                    TipsItemData tipsItemData = (TipsItemData) obj;
                    AdapterItemContainer tipsHolder = (AdapterItemContainer) itemHolder;
                    ScreenDelegate screenDelegate = (ScreenDelegate) this.owner;
                    // A tip value of exactly 0.0 shows the no-tips text instead of a percent; the
                    // second button is visible only for the selected tip.
                    ButtonAdapterHolder buttonHolder = (ButtonAdapterHolder) tipsHolder;
                    ((TextViewWidget) buttonHolder.getFirstButton()).setValue(tipsItemData.value != 0.0
                            ? screenDelegate.components.numberFormatter().formatPercent(tipsItemData.value)
                            : screenDelegate.couponDetails().noTipsText());
                    ((ui.contract.WidgetControl) buttonHolder.getSecondButton()).setVisible(tipsItemData.selected);
                    return;
                }
        }
    }

    /** A place's first line, as the formatter words it (the name the passenger gave it, its own, else its address). */
    private static String placeName(app.instrument.AddressFormatter places, Waypoint place) {
        // A null place yields null text without calling the formatter.
        return place == null ? null : places.formatAddress(place).primary;
    }

    /**
     * Forwards each LiveData value unchanged to the owner Sink.
     */
    @Override
    public void onChanged(Object obj) {
        ((Sink) this.owner).push(obj);
    }

    /**
     * Submits only the newest frame to the owner's image sink. A null frame is skipped, and an
     * IllegalStateException from acquiring is logged and dropped so the listener keeps running.
     */
    @Override
    public void onImageAvailable(ImageReaderProxy frameSource) {
        ZslControl zslControl = (ZslControl) this.owner;
        try {
            ImageFrame frame = frameSource.acquireLatestImage();
            if (frame != null) {
                zslControl.imageSink.submit(frame);
            }
        } catch (IllegalStateException e) {
            CompatLog.warn("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.getMessage());
        }
    }

    @Override
    public boolean test(Object obj) {
        switch (this.kind) {
            case 10:
                // Keeps only entries equal to the owner entry.
                return ((KeyValueEntry) obj).equals((KeyValueEntry) this.owner);
            default:
                {
                    PaymentGatewayInfo gatewayInfo = (PaymentGatewayInfo) obj;
                    // Matches a gateway to the owner's Apple Pay provider: NATIVE keeps
                    // BY_NATIVE_APPLE_PAY, STRIPE keeps BY_STRIPE_APPLE_PAY, and any other
                    // provider type keeps none.
                    ProviderType providerType = ((ApplePayInfo) this.owner).providerType;
                    return providerType == ProviderType.NATIVE && gatewayInfo.paymentType == PaymentMethod.BY_NATIVE_APPLE_PAY
                            || providerType == ProviderType.STRIPE && gatewayInfo.paymentType == PaymentMethod.BY_STRIPE_APPLE_PAY;
                }
        }
    }

    /**
     * Queues a RegistrationListener2 holding the completer on the dispatcher's executor;
     * CallbackToFutureAdapter uses the returned string as the future's debug tag.
     */
    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer request) {
        Dispatcher dispatcher = (Dispatcher) this.owner;
        RegistrationListener2 task = new RegistrationListener2(6, dispatcher, request);
        dispatcher.executor.execute(task);
        return "updateSessionConfigAsync";
    }
}
