/*
 * Narrows a place stream with a text match on the stored query followed by a distance check around
 * the given location. Kind 0 uses the normalized query match (TextMatcher kind 0) and keeps places
 * farther than 350.0 (ProximityPredicate kind 2); any other kind matches the raw query
 * (TextMatcher kind 1) and keeps places closer than 350.0 (ProximityPredicate kind 0).
 */
package app.filter;

import java.util.stream.Stream;

import java.util.function.BiFunction;
import java.util.function.Function;

import app.provider.DataProvider;

import app.payment3.Location2;

public final class QueryCombiner
    implements BiFunction {

    public final DataProvider source;
    public final String query;
    public final int kind;

    public QueryCombiner(DataProvider dp, String s, int cl) {
        this.kind = cl;
        this.source = dp;
        this.query = s;
    }

    public final BiFunction andThen(Function function) {
        switch (this.kind) {
            default:
                return BiFunction.super.andThen(function);
        }
    }

    @Override
    public final Object apply(Object object, Object object2) {
        switch (this.kind) {
            case 0:
                Stream stream = (Stream) object;
                Location2 location = (Location2) object2;
                DataProvider source = this.source;
                source.getClass();
                // Both filters are lazy: nothing is tested until a terminal operation consumes the
                // returned stream, and for each element the text check runs before the distance
                // check.
                return stream.filter(new TextMatcher(0, source, this.query))
                        .filter(new ProximityPredicate(source, location, 2));
            default:
                Stream stream2 = (Stream) object;
                Location2 location2 = (Location2) object2;
                DataProvider dataProvider = this.source;
                dataProvider.getClass();
                return stream2.filter(new TextMatcher(1, dataProvider, this.query))
                        .filter(new ProximityPredicate(dataProvider, location2, 0));
        }
    }
}
