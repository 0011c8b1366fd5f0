/*
 * Bundles small stream callbacks picked by kind: field selectors that wrap entity card data in
 * Optionals for mapOptional lookups, flags and collection checks, a four-input reducer that picks
 * one amount from merchants, a label binder and a FirebaseSessions factory. The kind only matters
 * to apply(Object), create and test; bind and the four-input apply ignore it. Kinds with no case
 * in apply(Object), such as 9 or 14, reach the default branch there.
 */
package app.helper;

import app.core.io.Entity;

import app.payment.card.CardData;

import com.google.firebase.FirebaseApp;
import com.google.firebase.sessions.FirebaseSessions;

import app.tuple.EtaPair;

import app.components.InstanceFactory;

import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Function4;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeEmpty;

import java.util.Optional;
import java.util.stream.Collectors;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import labels.LabelItem;
import app.text.StyledTextItem;

import app.places2.PlaceCallback;

import app.payment3.Money;

import app.messages.OrderPreparationData;

import app.payment2.PaymentChannel;

import places.PlacesComponent;

import app.filter.PredicateFactory;

import app.payment.GatewayRegistry;
import app.payment.MerchantRef;

import sectionlist.Binder;
import sectionlist.ChangeSink;

import app.passenger.mapping.SelectorFunction;

import app.util4.CollectionUtils;

import app.passenger.ui.LabelViewHolder;

import app.view.binding.TextStyleViewHolder;

public final class PaymentSelectorFunctions implements Function, Function4, Predicate, Binder, InstanceFactory {
    public final int kind;

    public PaymentSelectorFunctions(int i) {
        this.kind = i;
    }

    @Override
    public Object apply(Object obj, Object obj1, Object obj2, Object obj3) {
        // Keeps merchants whose partner is in partners and expands each into its amounts via
        // PlaceCallback 10. It then keeps amounts whose currency is in currencies and reduces the
        // rest with PreferredWalletReducer, which alone sees the fallback. An empty stream after
        // filtering gives an empty Optional without calling the reducer.
        Collection merchants = (Collection) obj;
        Collection partners = (Collection) obj1;
        Collection currencies = (Collection) obj2;
        Optional fallback = (Optional) obj3;
        return merchants.stream().filter(new CollectionMembershipPredicate(1, partners)).flatMap(new PlaceCallback(10))
                .filter(new CollectionMembershipPredicate(2, currencies)).reduce(new PreferredWalletReducer(fallback));
    }

    @Override
    public Object apply(Object obj) {
        int i = this.kind;
        switch (i) {
            case 0:
                // A Fawry account's smallest amount (TopUpConsumer 12); none gives an empty Optional.
                return Optional.ofNullable(((CardData) ((Entity) obj).card).limit);
            case 1:
                // Kinds 1 and 6 ignore the entity and always answer true.
                Entity pickerState = (Entity) obj;
                return Boolean.TRUE;
            case 2:
                // A mobile money account's smallest amount (TopUpConsumer 14) and fee (as the card's, ErrorResumeHandler 19).
                return Optional.ofNullable(((CardData) ((Entity) obj).card).limit);
            // Kinds 3, 5, 7 and 22 select the card field, while kinds 0, 2, 4, 8 and 21 select the
            // limit; a null field gives an empty Optional.
            case 3:
                return Optional.ofNullable(((CardData) ((Entity) obj).card).card);
            case 4:
                // A GoPay account's smallest amount (TopUpConsumer 7) and fee (as the card's, ErrorResumeHandler 19).
                return Optional.ofNullable(((CardData) ((Entity) obj).card).limit);
            case 5:
                return Optional.ofNullable(((CardData) ((Entity) obj).card).card);
            case 6:
                Entity summaryState = (Entity) obj;
                return Boolean.TRUE;
            case 7:
                // A Pix account's fee (as the card's, ErrorResumeHandler 19) and smallest amount (TopUpConsumer 10).
                return Optional.ofNullable(((CardData) ((Entity) obj).card).card);
            case 8:
                return Optional.ofNullable(((CardData) ((Entity) obj).card).limit);
            case 10:
                // first merchant that holds a negative amount
                merchants:
                for (MerchantRef ref : (Collection<MerchantRef>) obj) {
                    // Null amounts are skipped. For ref A with amounts 5 and 0 and ref B with null
                    // and -3, A is passed over and Optional of B is returned. Refs without items
                    // fall through to the next.
                    Iterator it = ref.items.iterator();
                    Money money;
                    do {
                        if (!it.hasNext()) {
                            continue merchants;
                        }
                        money = (Money) it.next();
                    } while (money == null || money.amount >= 0L);
                    return Optional.of(ref);
                }
                return Optional.empty();
            case 11:
                return !((Collection) obj).isEmpty();
            case 12:
                // An empty Optional gives MaybeEmpty.INSTANCE, so a missing value completes the
                // inner Maybe with no item instead of failing.
                return (MaybeSource) ((Optional) obj).map(new PlaceCallback(9)).orElse(MaybeEmpty.INSTANCE);
            case 13:
                // Flattens each element via PlaceCallback 8 and stops at the first match of
                // PredicateFactory 22; an empty collection gives false.
                return ((Collection) obj).stream().flatMap(new PlaceCallback(8)).anyMatch(new PredicateFactory(22));
            case 15:
                return Optional.of((Money) obj);
            case 16:
                return CollectionUtils.mapToList((Collection) obj, new PlaceCallback(11));
            case 20:
                // Gives an empty Optional when the registry has no gateway map or no BY_CARD
                // entry; a present but empty BY_CARD map gives an Optional of an empty list.
                Map byChannel = ((GatewayRegistry) obj).gateways;
                Map map;
                List list;
                if (byChannel != null && (map = (Map) byChannel.get(PaymentChannel.BY_CARD)) != null) {
                    list = (List) map.values().stream().flatMap(new SelectorFunction(2)).map(new SelectorFunction(3))
                            .collect(Collectors.toList());
                } else {
                    list = null;
                }
                return Optional.ofNullable(list);
            case 21:
                // A Zain Cash account's smallest amount (TopUpConsumer 9).
                return Optional.ofNullable(((CardData) ((Entity) obj).card).limit);
            case 22:
                // A Zain Cash account's fee (as the card's, ErrorResumeHandler 19).
                return Optional.ofNullable(((CardData) ((Entity) obj).card).card);
            default:
                // Returns the pair's second value cast to OrderPreparationData; a second of
                // another type throws ClassCastException.
                return (OrderPreparationData) ((EtaPair) obj).second;
        }
    }

    /**
     * bind ignores the kind: it shows the label item's text and then its style on the holder's
     * label view, and a null label view fails at getClass.
     */
    @Override
    public void bind(Object obj, ChangeSink changeSink) {
        LabelItem item = (LabelItem) obj;
        LabelViewHolder holder = (LabelViewHolder) (StyledTextItem) changeSink;
        String text = item.text;
        TextStyleViewHolder label = holder.getLabelView();
        label.getClass();
        label.showText(text);
        label.showMessage(item.style);
    }

    /**
     * Every branch, for every kind, gets the FirebaseApp from the component container and returns
     * FirebaseSessions.getInstance for it.
     */
    @Override
    public Object create(PlacesComponent placesComponent) {
        int i = this.kind;
        switch (i) {
            case 25:
                return FirebaseSessions.getInstance((FirebaseApp) placesComponent.get(FirebaseApp.class));
            case 26:
                return FirebaseSessions.getInstance((FirebaseApp) placesComponent.get(FirebaseApp.class));
            case 27:
                return FirebaseSessions.getInstance((FirebaseApp) placesComponent.get(FirebaseApp.class));
            case 28:
                return FirebaseSessions.getInstance((FirebaseApp) placesComponent.get(FirebaseApp.class));
            default:
                // Kinds other than 25 to 28 all fall to the registrar's a factory. (The served
                // firebase-sessions 1.0.2 registers one component, FirebaseSessions, which each
                // kind hands out.)
                return FirebaseSessions.getInstance((FirebaseApp) placesComponent.get(FirebaseApp.class));
        }
    }

    /**
     * Every kind returns the given Boolean as it is; a null value throws NullPointerException on
     * unboxing.
     */
    @Override
    public boolean test(Object obj) {
        int i = this.kind;
        Boolean canShow = (Boolean) obj;
        switch (i) {
            case 14:
                return canShow;
            case 17:
                return canShow;
            case 18:
                return canShow;
            default:
                return canShow;
        }
    }
}
