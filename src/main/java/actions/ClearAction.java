package actions;

import app.checkout.CancelInfo;
import app.delivery.RewardType;
import app.screens.ScreenDelegate;
import com.lanviren.taxi.passenger.R;
import sectionlist.Binder;
import sectionlist.ChangeSink;
import app.sync.OrderPlaceHandler;
import app.server.ServerRegistry;

import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

import java.util.Optional;

/**
 * One stream step bound to a target, chosen by {@link #kind}.
 */
public final class ClearAction implements Function, BiFunction, Runnable, Predicate, Binder {
    public final Object target;
    public final int kind;

    public ClearAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 4:
                // Each location-providers change asks for the location permissions again.
                return ((CancelInfo) target).checkLocationPermissions();
            case 8:
                // A failed location lookup counts as no location.
                return Optional.empty();
            case 26:
            case 27:
                // The target is the mapper itself; this step hands each value to it.
                return ((java.util.function.Function) target).apply(obj);
            case 28: {
                // The wallet top-up's payment went through (its details, WalletTopUpPresenter's
                // chain): its status screen opens (the amount, the way paid, a card named by its
                // label), as a coupon top-up's does; at its Done the chain ends as done, which its
                // consumer takes as Unit.
                wallet.topup.WalletTopUpPresenter presenter = (wallet.topup.WalletTopUpPresenter) target;
                app.factory.CheckoutInteractor router = presenter.flowHelper;
                String label = presenter.cardInfo != null ? presenter.cardInfo.getBrandAndMask() : null;
                return router.navigate(presenter, new app.navigation.ScreenSupplier(router, presenter.topUpParams.state, presenter.walletBalance, label), new app.factory.ActivityNavigator(router, 22))
                        .andThen(io.reactivex.rxjava3.core.Maybe.just(app.reset.SharedInstance.INSTANCE));
            }
            case 24:
                // FlaggedRequestService: the added native Apple Pay account, mapped to its results.
                return ((app.mapping.CashAccountMapper) target).map((app.payment2.PaymentAccount) obj);
            case 25:
                // The same for a Stripe Apple Pay account.
                return ((app.mapping.CryptoAccountMapper) target).map((app.payment2.PaymentAccount) obj);
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            case 7:
                // Forgets the server in use, so the next connection picks from the registry's
                // current list.
                ((ServerRegistry) target).current = null;
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }

    @Override
    public final Object apply(Object first, Object second) {
        switch (kind) {
            case 16: {
                // ImageEditPresenter: the account's documents, each as its pending upload in the
                // outbox (keyed by the document's code) where there is one.
                java.util.ArrayList documents = new java.util.ArrayList();
                for (Object document : (java.util.Collection) first) {
                    Object pending = ((java.util.Map) second).get(((app.payment3.ProfileDocument) document).code);
                    documents.add(pending != null ? pending : new app.profile2.PendingItem((app.payment3.ProfileDocument) document));
                }
                return documents;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }

    @Override
    public final boolean test(Object obj) {
        switch (kind) {
            case 6:
                // TripRepository's deep-link stream replays the last link to each new subscriber;
                // the link the flow already handled (recorded in the handler) is skipped.
                return obj != ((OrderPlaceHandler) target).navigationInfo;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }

    @Override
    public final void bind(Object item, ChangeSink changeSink) {
        switch (kind) {
            case 2: {
                // The side menu's row (CardsPresenter's menu screen, MenuPresenter), as ItemConsumer
                // kind 0 builds it: its icon (label) and title (subtitle), and the text its kind
                // adds beside them, shown only when there is one: the profile's rating, the badge,
                // the detail (a balance).
                app.menu.SideMenuRow row = (app.menu.SideMenuRow) item;
                app.viewholder.BaseItemHolder holder = (app.viewholder.BaseItemHolder) changeSink;
                app.util.StringUtils.setIcon(((app.cards.CardsPresenter) target).sessionStore, row.label, holder.getIconBinder());
                holder.getTitleView().setValue(row.subtitle);
                app.widget.TextViewWidget extra;
                String text;
                if (row instanceof app.menu.ProfileItem) {
                    extra = ((app.viewholder.StyledTextItemHolder) holder).getStyledText();
                    text = ((app.menu.ProfileItem) row).userId;
                } else if (row instanceof app.menu.BadgeItem) {
                    extra = ((app.viewholder.RatingItemHolder) holder).getRatingView();
                    text = ((app.menu.BadgeItem) row).badgeId;
                } else {
                    extra = ((app.viewholder.SecondaryTextHolder) holder).getSecondaryTextView();
                    text = ((app.menu.StyledItem) row).detail;
                }
                extra.setValue(text);
                extra.setVisible(text != null && !text.isEmpty());
                return;
            }
            case 17: {
                // The promo list's row (ItemsPresenter mode 0): each reward type gets its icon and
                // title; the coupon row reuses the coupon screen's title.
                ScreenDelegate delegate = (ScreenDelegate) target;
                app.view.binding.TripItemViewHolder row = (app.view.binding.TripItemViewHolder) changeSink;
                boolean coupon = (RewardType) item == RewardType.COUPON;
                app.util.StringUtils.setIcon(delegate.sessionStore, coupon ? "IC_COUPONS" : "IC_INVITE_USER", row.getPrimaryView());
                row.getSecondaryView().showText(coupon ? delegate.couponDetails().getTitle() : row.itemView.getContext().getString(R.string.promo_referral_title));
                return;
            }
            case 29: {
                // The cancel-order screen's reason row (CancelOrderPresenter): the reason the
                // server allows, in its words.
                app.passenger.ui.ItemViewHolder row = (app.passenger.ui.ItemViewHolder) changeSink;
                row.getBinding().setValue(app.core2.StatusMapper.toDisplayReason((app.messages.CancelReason) item, row.itemView.getContext()));
                return;
            }
            case 30: {
                // The order summary's service class row (FlowScreenBinder 2): the class's tariff name
                // (its vehicle type where the class holds more tariffs) and its estimated price, once estimated.
                order.ServiceClassItem row = (order.ServiceClassItem) item;
                String text = row.tariffName != null ? row.tariffName : row.type.name();
                if (row.routeInfo != null && row.routeInfo.from != null) {
                    text = text + " " + ((app.ui.flow.FlowScreenBinder) target).session.measureFormatter().format(row.routeInfo.from);
                }
                ((android.widget.TextView) ((app.recycler.RecyclerViewHolder) changeSink).itemView.findViewById(android.R.id.text1)).setText(text);
                return;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
