/*
 * Tests map entries from chat caches, with kind choosing the branch. Kinds 0 to 3 each cast the
 * entry value to a different wrapper type, read the id of the CardData it holds, and match when
 * that id equals chatId. Any other kind treats the value as a nested map, removes chatId from it,
 * and matches once that map is empty. In that branch, testing an entry also changes the map it
 * tests.
 */
package messaging.store;


import java.util.Map;
import java.util.function.Predicate;

import app.payment3.EntityId;
import app.payment.card.CardData;
import app.wrapper.ValueHolder;
import session.TaggedEntry;
import app.taxi.order.OrderDetails;
import app.wrapper2.ObjectWrapper;

public final class ChatEntryPredicate implements Predicate {
    public final EntityId chatId;
    public final int kind;

    /**
     * The argument order is (id, kind), which is the reverse of the field order; kind is fixed for
     * the life of the predicate.
     */
    public ChatEntryPredicate(EntityId entityId, int i) {
        this.kind = i;
        this.chatId = entityId;
    }

    public final Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    public final Predicate negate() {
        return Predicate.super.negate();
    }

    public final Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        EntityId entityId;
        // Each case from 0 to 3 expects a specific wrapper type, so a value of any other type
        // throws ClassCastException.
        switch (this.kind) {
            case 0:
                entityId = ((CardData) ((ValueHolder) ((Map.Entry) obj).getValue()).data).id;
                break;
            case 1:
                entityId = ((CardData) ((TaggedEntry) ((Map.Entry) obj).getValue()).data).id;
                break;
            case 2:
                entityId = ((CardData) ((OrderDetails) ((Map.Entry) obj).getValue()).data).id;
                break;
            case 3:
                entityId = ((CardData) ((ObjectWrapper) ((Map.Entry) obj).getValue()).data).id;
                break;
            default:
                // Example: a value map {chatId: x} loses that key and the entry matches because
                // the map is now empty; with other keys left in the map, it does not match.
                Map.Entry entry = (Map.Entry) obj;
                Map map = (Map) entry.getValue();
                map.remove(this.chatId);
                return map.isEmpty();
        }
        if (entityId.equals(this.chatId)) {
            return true;
        }
        return false;
    }
}
