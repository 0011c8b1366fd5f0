package predicates;

import app.booking2.ActivityFieldExtractor;
import app.messages.CodeActivationResult;
import app.messages.JoinReferralResponse;
import app.messages.WalletOperationResponse;
import app.payment.MerchantRef;
import app.payment2.ApiUpdateTopUpPaymentOrderMessage;
import app.payment3.Location2;
import app.payment3.Point2;
import app.route.estimate.RouteEstimator;
import app.screen3.AddressHintEvent;
import app.sdk.util.TaskConverter;
import app.tuple.EtaPair;
import app.tuple.Triple;
import app.util4.CollectionUtils;
import app.util4.GeoMath;
import app.util4.KeyValueEntry;
import app.wiring.EnumValueBase;

import domain.Wallet;

import events.WalletListState;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.BiPredicate;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Function3;
import io.reactivex.rxjava3.functions.Predicate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

/**
 * One class serving the booking screens' small stream callbacks; kind picks the body, and each
 * interface method only handles the kinds meant for it.
 */
public final class IndexPredicate implements Function, BiFunction, Function3, Predicate, BiPredicate {
    public final int kind;

    public IndexPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.kind) {
            case 7:
                // Whether the card store lists any card.
                return !((Collection) value).isEmpty();
            case 8: {
                // The created wallet's id; a failed creation (reported by CouponActivationResultConsumer kind 0)
                // yields nothing.
                WalletOperationResponse response = (WalletOperationResponse) value;
                return Boolean.TRUE.equals(response.success) && response.walletId != null
                        ? Maybe.just(response.walletId) : Maybe.empty();
            }
            case 9: {
                // Only a succeeded top-up goes on; a failure was reported by CouponActivationResultConsumer kind 4.
                JoinReferralResponse response = (JoinReferralResponse) value;
                return response.result == CodeActivationResult.SUCCEEDED ? Maybe.just(response) : Maybe.empty();
            }
            case 12:
                // Whether the saved cards list any card.
                return !((Collection) value).isEmpty();
            case 20:
                // The selected estimator's candidates: by service class, then by payment method.
                return ((RouteEstimator) ((Optional) value).get()).candidatesByRoute;
            case 22:
                // Whether the order's states let its estimates show: none of them loading or failed.
                return !CollectionUtils.containsAny((Collection) value, order.state.OrderStates.loadingStates)
                        && !CollectionUtils.containsAny((Collection) value, order.state.OrderStates.errorStates);
            case 23:
                // The order's chosen payment methods, as the estimator prices them (estimateAll).
                return TaskConverter.INSTANCE.toHashSet((List) value);
            case 25:
                // Autocomplete hints become the stops the address list shows.
                return CollectionUtils.extractAll((List) value, new ActivityFieldExtractor(2));
            case 27:
                // The typed address text.
                return (String) ((EnumValueBase) value).value;
            default:
                throw new IllegalArgumentException("IndexPredicate kind " + this.kind + " is no function");
        }
    }

    @Override
    public final Object apply(Object first, Object second) {
        switch (this.kind) {
            case 4:
                // The coupons (key) with the order whose payment they apply to (value).
                return new KeyValueEntry(first, second);
            case 6:
            case 10:
            case 16:
                return new EtaPair(first, second);
            case 24:
                // The price estimator, while the order's states let it show (kind 22).
                return (Boolean) second ? first : Optional.empty();
            case 15:
                // A geocoder update only re-emits the predefined dropoffs.
                return second;
            case 18:
                // True while the card flow or the profile flow is open.
                return ((Boolean) first) || ((Boolean) second);
            default:
                throw new IllegalArgumentException("IndexPredicate kind " + this.kind + " is no bifunction");
        }
    }

    @Override
    public final Object apply(Object first, Object second, Object third) {
        switch (this.kind) {
            case 21:
                // The estimator, the service class keys and the discount offers, as
                // BookingEventConsumer kind 6 reads them.
                return new Triple(first, second, third);
            case 13: {
                // The wallets (the wallet store's entries) as the wallet selection lists them,
                // with the placeholder row when a merchant to open a new wallet with is known;
                // no wallet is pinned. The balances' change (third) only brings a new list.
                ArrayList wallets = new ArrayList();
                for (Object entry : (Collection) first) {
                    MerchantRef wallet = (MerchantRef) entry;
                    wallets.add(new Wallet(wallet.owner, wallet.token, wallet.items, String.valueOf(wallet.owner)));
                }
                return new WalletListState(wallets, Collections.emptySet(), (Boolean) second);
            }
            default:
                throw new IllegalArgumentException("IndexPredicate kind " + this.kind + " is no function3");
        }
    }

    @Override
    public final boolean test(Object value) {
        switch (this.kind) {
            case 14:
                // Only a wallet store that lists a wallet.
                return !((Collection) value).isEmpty();
            case 11:
                // Of the account updates, only the top-up payment order updates.
                return value instanceof ApiUpdateTopUpPaymentOrderMessage;
            case 19:
                return (Boolean) value;
            case 26:
                return ((EnumValueBase) value).kind == AddressHintEvent.ADDRESS_VALUE_CHANGED;
            case 28:
                return ((EnumValueBase) value).kind == AddressHintEvent.SELECT_HINT;
            default:
                throw new IllegalArgumentException("IndexPredicate kind " + this.kind + " is no predicate");
        }
    }

    @Override
    public final boolean test(Object first, Object second) {
        switch (this.kind) {
            case 17:
                // Locations count as the same when position and accuracy match, whatever their time.
                return GeoMath.pointsEqual((Location2) first, (Location2) second, false);
            case 29:
                // Map selections count as the same at the same coordinates.
                return GeoMath.latLngEqual((Point2) first, (Point2) second);
            default:
                throw new IllegalArgumentException("IndexPredicate kind " + this.kind + " is no bipredicate");
        }
    }
}
