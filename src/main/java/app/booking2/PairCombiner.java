/*
 * Combines two inputs with two values captured at construction, with kind choosing the combiner.
 * Kind 0 builds a checkout session from the screen's selected location and the captured string,
 * then asks the order repository for order details with the given account and locale. Any other
 * kind compares two lists as multisets and returns whether they hold the same elements with the
 * same counts, in any order.
 */
package app.booking2;
import home.OrderScreen;

import app.delivery.CheckoutSession;
import app.format.CoreLocale;
import app.payment3.AccountInfo;
import app.payment3.Location2;
import app.instrument.OrderRepository;


import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class PairCombiner implements BiFunction {
    /**
     * For kind 0, first must be an OrderScreen and second a String; other kinds never read either.
     */
    public final Object first;
    public final Object second;
    public final int kind;

    public PairCombiner(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.util.function.BiFunction
    public final BiFunction andThen(Function function) {
        switch (this.kind) {
            default:
                return BiFunction.super.andThen(function);
        }
    }

    @Override // java.util.function.BiFunction
    public final Object apply(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                AccountInfo accountInfo = (AccountInfo) obj;
                CoreLocale coreLocale = (CoreLocale) obj2;
                OrderScreen orderScreen = (OrderScreen) this.first;
                OrderRepository orderRepository = orderScreen.orderRepository;
                String str = (String) this.second;
                Location2 location2 = orderScreen.selectedLocation;
                // getClass() makes a null repository throw NullPointerException before any session
                // is built.
                orderRepository.getClass();
                CheckoutSession session = new CheckoutSession();
                // The session parses the captured string against the selected location, with null
                // as the third argument.
                session.parseUrl(location2, str, null);
                return orderRepository.fetchOrderDetails(session, accountInfo, coreLocale);
            default:
                List list = (List) obj;
                List list2 = (List) obj2;
                // True when both lists hold the same elements with the same counts.
                if (list.size() == list2.size()) {
                    // Counts each element of the first list, so [a, a, b] gives {a=1 then 2, b=1},
                    // ending as {a=2, b=1}.
                    HashMap hashMap = new HashMap();
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        Object next = it.next();
                        hashMap.put(next, ((Integer) hashMap.getOrDefault(next, 0)).intValue() + 1);
                    }
                    Iterator it2 = list2.iterator();
                    while (it2.hasNext()) {
                        Object next2 = it2.next();
                        // Each element of the second list uses up one count, and an element that
                        // has no count left ends the check with FALSE.
                        Integer num = (Integer) hashMap.get(next2);
                        if (num == null) {
                            return Boolean.FALSE;
                        }
                        // A count that would drop to zero is removed instead of stored as 0, so
                        // the map ends empty exactly when every count was matched.
                        if (num.intValue() == 1) {
                            hashMap.remove(next2);
                        } else {
                            hashMap.put(next2, Integer.valueOf(num.intValue() - 1));
                        }
                    }
                    // With equal sizes, [a, a, b] against [b, a, a] empties the map and gives
                    // TRUE. Against [a, b, b], the second b finds no entry and returns FALSE
                    // before this line.
                    return Boolean.valueOf(hashMap.isEmpty());
                }
                // Lists of different sizes cannot match, so the counting is skipped.
                return Boolean.FALSE;
        }
    }
}
