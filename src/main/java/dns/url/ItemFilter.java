/*
 * Filters a map by a set of allowed keys, as an RxJava Function. apply walks the input's entries
 * and copies into a new HashMap each entry whose key the collection contains; the input map is
 * left unchanged. Any kind other than 3 throws on every call.
 */
package dns.url;

import io.reactivex.rxjava3.functions.Function;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Kind 3 keeps the entries of a map whose keys are in the given collection.
 */
public final class ItemFilter implements Function {
    public final int kind;
    public final Collection keys;

    public ItemFilter(int kind, Collection keys) {
        this.kind = kind;
        this.keys = keys;
    }

    @Override
    public Object apply(Object value) {
        switch (kind) {
            case 3: {
                HashMap result = new HashMap();
                Iterator it = ((Map) value).entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    // Only keys the collection contains pass. For example, {a=1, b=2} with keys
                    // [b] gives {b=2}, and an empty collection gives an empty map.
                    if (keys.contains(entry.getKey())) {
                        result.put(entry.getKey(), entry.getValue());
                    }
                }
                return result;
            }
            default:
                throw new IllegalArgumentException("Unknown filter " + kind);
        }
    }
}
