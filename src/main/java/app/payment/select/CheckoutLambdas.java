/*
 * Bundles many small RxJava and java.util.function callbacks in one class, and the kind fixed at
 * construction picks the body each interface method runs. The one-argument functions extract or
 * reshape values from orders, cards, navigation data, optionals and customer orders. The
 * predicates filter by order status, payment item, navigation type, send error code and region
 * data, while the two-argument forms pair or combine values or compare ids and customer details.
 * The FeatureManager callback switches CodelessManager on or off.
 */
package app.payment.select;

import app.payment2.PaymentMethod;

import orders.OrderMatcher;

import app.delivery.TrackingContext;

import app.state.ValueHolder;

import app.messages.CustomerOrder;
import app.messages.OrderDetails;
import app.messages.OrderStatus;
import app.messages.PrimaryCustomerOrderDetails;

import app.messaging.queue.SendException;

import app.navigation.NavigationInfo;

import app.payment.card.CardData;
import app.payment.card.CardItem;

import app.payment3.EntityId;
import app.payment3.Payment;

import app.region.RegionInfoContainer;

import app.trips.Order;

import app.tuple.EtaPair;

import app.util4.CollectionUtils;
import app.util4.KeyValueEntry;

import app.payment.Receipt;
import app.payment.GatewayConfig;

import com.facebook.appevents.codeless.CodelessManager;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.BiPredicate;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

import java.util.Objects;
import java.util.Optional;

import java.util.List;
import java.util.Map;

import payment.CreditCardPayment;
import payment.PaymentItem;
import payment.PaymentType;

public final class CheckoutLambdas implements BiFunction, com.facebook.internal.FeatureManager.Callback, Function, Predicate, java.util.function.Predicate, BiPredicate {
    // Selects which lambda body this instance runs.
    public final int kind;

    public CheckoutLambdas(int i) {
        this.kind = i;
    }

    @Override
    public Object apply(Object obj) {
        // Kinds not listed here, including those meant for the other interface methods, reach the
        // default branch and must receive a CustomerOrder, or the cast throws ClassCastException.
        switch (this.kind) {
            case 3:
                return ((GatewayConfig) obj).gateway;
            case 7:
                return ((ValueHolder) obj).value;
            case 9:
                return ((Order) obj).getStatus();
            case 13: {
                NavigationInfo navigationInfo = (NavigationInfo) obj;
                Map data = navigationInfo.data;
                // PaymentMethod.valueOf throws IllegalArgumentException for a type name it does
                // not know and NullPointerException when that entry is absent; the other three
                // entries may be null.
                return new Receipt((String) data.get("NAVIGATE_TO_WALLET_ID_KEY"),
                        PaymentMethod.valueOf((String) data.get("NAVIGATE_TO_WALLET_API_PAYMENT_TYPE")),
                        (String) data.get("NAVIGATE_TO_WALLET_MONEY_AMOUNT"),
                        (String) data.get("NAVIGATE_TO_WALLET_PAYMENT_ORDER_KEY"));
            }
            case 14:
                // Optional.ofNullable turns a missing customer into Optional.empty, because RxJava
                // 3 rejects a null returned from a mapper.
                return Optional.ofNullable(((Order) obj).getCustomer());
            case 15:
                return ((Order) obj).isPreorder();
            case 16:
                return Optional.ofNullable(CollectionUtils.firstOrNull(((Order) obj).getRoutePoints()));
            case 17: {
                CardData cardData = (CardData) ((CardItem) obj).data;
                EntityId id = cardData.gatewayId;
                return new EtaPair(id, cardData.label);
            }
            case 18: {
                CardData cardData = (CardData) ((CardItem) obj).data;
                EntityId id = cardData.gatewayId;
                return new EtaPair(id, cardData.label);
            }
            case 19:
                // An empty Optional makes get throw NoSuchElementException, so only present values
                // may reach kind 19.
                return (EntityId) ((Optional) obj).get();
            case 21:
                return (Double) ((Optional) obj).orElse(0.0);
            case 22:
                return (Order) obj;
            case 23: {
                KeyValueEntry entry = (KeyValueEntry) obj;
                return new KeyValueEntry((Order) entry.key, (Payment) entry.value);
            }
            case 24:
                return (Order) obj;
            default: {
                CustomerOrder customerOrder = (CustomerOrder) obj;
                // Copies only id, name and phone into new details, which the two-argument test
                // compares through OrderMatcher for kinds other than 20.
                PrimaryCustomerOrderDetails details = new PrimaryCustomerOrderDetails();
                details.customerId = customerOrder.customerId;
                details.customerName = customerOrder.customerName;
                details.customerPhone = customerOrder.customerPhone;
                return details;
            }
        }
    }

    @Override
    public void onCompleted(boolean z) {
        // True enables and false disables; either call is skipped while CrashShieldHandler flags
        // the class as crashing, and a throwable goes to handleThrowable instead of leaving the
        // callback.
        if (z) {
            CodelessManager instance = CodelessManager.INSTANCE;
            if (!CrashShieldHandler.isObjectCrashing(CodelessManager.class)) {
                try {
                    CodelessManager.enable();
                } catch (Throwable th) {
                    CrashShieldHandler.handleThrowable(th, CodelessManager.class);
                }
            }
        } else {
            CodelessManager instance2 = CodelessManager.INSTANCE;
            if (!CrashShieldHandler.isObjectCrashing(CodelessManager.class)) {
                try {
                    CodelessManager.disable();
                } catch (Throwable th2) {
                    CrashShieldHandler.handleThrowable(th2, CodelessManager.class);
                }
            }
        }
    }

    @Override
    public boolean test(Object obj, Object obj2) {
        // Kind 20 compares entity ids with Objects.equals, so two nulls count as equal; every
        // other kind compares customer order details.
        return this.kind == 20 ? Objects.equals((EntityId) obj, (EntityId) obj2) : OrderMatcher.matches((PrimaryCustomerOrderDetails) obj, (PrimaryCustomerOrderDetails) obj2);
    }

    @Override
    public Object apply(Object obj, Object obj2) {
        if (this.kind != 0) {
            // Any nonzero kind ANDs two Booleans, so true and false gives false; a null Boolean
            // throws NullPointerException on unboxing.
            return Boolean.valueOf(((Boolean) obj).booleanValue() && ((Boolean) obj2).booleanValue());
        }
        // Kind 0 is the combiner for the Single.zip in CheckoutPresenter.onAttach, pairing the
        // loaded method list with the saved TrackingContext.
        List list = (List) obj;
        TrackingContext trackingContext = (TrackingContext) obj2;
        return new EtaPair(list, trackingContext);
    }

    @Override
    public boolean test(Object obj) {
        boolean z = true;
        switch (this.kind) {
            case 4:
                if (((Order) obj).getStatus() != OrderStatus.TRANSFERRING) {
                    z = false;
                }
                return z;
            case 5:
                if (((Order) obj).getStatus() != OrderStatus.STARTED) {
                    z = false;
                }
                return z;
            case 6:
                return !((Boolean) obj).booleanValue();
            case 8:
                Order order = (Order) obj;
                // Kind 8 passes orders in STARTED or TRANSFERRING, the union of kinds 5 and 4.
                if (!(order.getStatus() == OrderStatus.STARTED || order.getStatus() == OrderStatus.TRANSFERRING)) {
                    z = false;
                }
                return z;
            case 10:
                PaymentItem paymentItem = (PaymentItem) obj;
                // Rejects only credit-card items with saveCard set; the cast to CreditCardPayment
                // runs only after the type check has matched.
                return paymentItem.type != PaymentType.CREDIT_CARD || !((CreditCardPayment) paymentItem).saveCard;
            case 12:
                // Calling equals on the constant makes an absent type entry give false instead of
                // throwing.
                return "NAVIGATE_TO_WALLET_TYPE".equals(((NavigationInfo) obj).data.get("NAVIGATION_INFO_TYPE"));
            case 25:
                int codeOf = SendException.codeOf((Throwable) obj);
                // Kinds 25 and 26 pass a throwable only when SendException.codeOf gives 3 or 4.
                if (codeOf != 4 && codeOf != 3) {
                    z = false;
                }
                return z;
            case 26:
                int codeOf2 = SendException.codeOf((Throwable) obj);
                if (codeOf2 != 4 && codeOf2 != 3) {
                    z = false;
                }
                return z;
            default:
                RegionInfoContainer regionInfoContainer = (RegionInfoContainer) obj;
                // The default passes only when both the point and the region info response are
                // present.
                return regionInfoContainer.point != null && regionInfoContainer.regionInfoResponse != null;
        }
    }
}
