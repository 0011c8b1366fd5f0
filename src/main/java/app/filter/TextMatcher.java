/*
 * A Predicate over places or arbitrary values, chosen by kind. Kinds 0 and 1 keep place entries
 * whose display name contains the query case-insensitively, kind 0 first passing the query through
 * CollectionUtils.normalize. Every other kind holds a list as target and a mapping function as
 * value, and keeps inputs whose mapped result is in that list.
 */
package app.filter;


import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

import app.provider.DataProvider;

import app.places.PlaceEntry;

import app.util4.CollectionUtils;

public final class TextMatcher
    implements Predicate {

    public final int kind;
    public final Object target;
    public final Object value;

    public TextMatcher(int kind, Object target, Object query){
        this.kind = kind;
        this.target = target;
        this.value = query;
    }

    public final Predicate and(Predicate predicate) {
        switch (this.kind) {
            default:
                return Predicate.super.and(predicate);
        }
    }

    public final Predicate negate() {
        switch (this.kind) {
            case 0:
                return Predicate.super.negate();
            case 1:
                return Predicate.super.negate();
            default:
                return Predicate.super.negate();
        }
    }

    public final Predicate or(Predicate predicate) {
        switch (this.kind) {
            default:
                return Predicate.super.or(predicate);
        }
    }

    @Override
    public final boolean test(Object object) {
        boolean result = false;

        switch (this.kind) {
            case 0:
                PlaceEntry entry = (PlaceEntry) object;
                DataProvider provider = (DataProvider) this.target;

                String query = CollectionUtils.normalize((String) this.value);
                boolean matches = true;

                // When the query is null after normalize returns, every entry matches; otherwise a
                // null display name never matches. Example: query "park" matches "Central PARK
                // Gate".
                if (query != null) {
                    String label = entry.waypoint.displayName;

                    // Both sides are lowercased with the default locale, so the match ignores
                    // case.
                    if (label == null || !label.toLowerCase().contains(query.toLowerCase())) {
                        matches = false;
                    }
                }
                result = matches;

                break;

            case 1:
                PlaceEntry entry2 = (PlaceEntry) object;
                DataProvider provider2 = (DataProvider) this.target;

                String query2 = (String) this.value;
                boolean matches2 = true;

                // Kind 1 uses the query as given, with no normalizing.
                if (query2 != null) {
                    String title = entry2.waypoint.displayName;

                    if (title == null || !title.toLowerCase().contains(query2.toLowerCase())) {
                        matches2 = false;
                    }
                }
                result = matches2;

                break;

            default:
                Function mapper = (Function) this.value;
                // Membership uses the list's contains, so equals on the mapped value decides the
                // match.
                result = ((List) this.target).contains(mapper.apply(object));
                break;
        }

        return result;
    }
}
