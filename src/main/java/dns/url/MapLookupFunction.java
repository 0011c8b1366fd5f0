/*
 * Turns a map lookup into a java.util.function.Function, with mode choosing whether a key yields a
 * stream of its url list or a single merchant reference.
 */
package dns.url;

import app.doh.ServerUrlRecord;

import app.payment.MerchantRef;

import app.payment3.EntityId;

import java.util.stream.Stream;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class MapLookupFunction implements Function {
    public final int mode;
    public final Map lookup;

    public MapLookupFunction(Map map, int i) {
        this.mode = i;
        this.lookup = map;
    }

    @Override
    public Function andThen(Function function) {
        switch (this.mode) {
            default:
                // andThen and compose only delegate to the interface defaults.
                return Function.super.andThen(function);
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                // A record with no entry gives an empty stream, so a flatMap over many records
                // just skips it.
                List urls = (List) this.lookup.get((ServerUrlRecord) obj);
                return urls != null ? urls.stream() : Stream.empty();
            default:
                // Returns null when the id has no entry in the map.
                return (MerchantRef) this.lookup.get((EntityId) obj);
        }
    }

    public Function compose(Function function) {
        switch (this.mode) {
            default:
                return Function.super.compose(function);
        }
    }
}
