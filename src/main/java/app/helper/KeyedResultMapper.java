/*
 * Pairs the key of a grouped observable with the value collected for that group, in a
 * KeyValueEntry. Kind 0 expects a payment channel key and a map value; any other kind expects a
 * currency key and a list value. A wrong key or value type fails with ClassCastException when
 * apply runs, not at construction.
 */
package app.helper;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.observables.GroupedObservable;

import java.util.List;
import java.util.Map;

import app.payment2.PaymentChannel;
import app.payment3.Currency2;

import app.util4.KeyValueEntry;

public final class KeyedResultMapper implements Function {
    public final int kind;
    public final GroupedObservable group;

    public KeyedResultMapper(GroupedObservable groupedObservable, int i) {
        this.kind = i;
        this.group = groupedObservable;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        KeyValueEntry keyValueEntry;
        switch (i) {
            case 0:
                keyValueEntry = new KeyValueEntry((PaymentChannel) this.group.getKey(), (Map) obj);
                return keyValueEntry;
            default:
                keyValueEntry = new KeyValueEntry((Currency2) this.group.getKey(), (List) obj);
                return keyValueEntry;
        }
    }
}
