/*
 * Mirror of SegmentGroup: it maps variant ids to StateProvider groups, falls back to
 * StateProvider.ALTERNATE_MODE, and exposes its two flags through isActive and isLoading.
 */
package ads.targeting;

import app.state2.StateQuery;

import app.state2.StateProvider;

import java.util.Objects;

import java.util.Collection;
import java.util.HashMap;

import app.util4.KeyValueEntry;

import app.util4.CollectionUtils;

public final class SegmentRule implements StateQuery {

    /**
     * Keys must be Integer to match the boxed int in getState, and values must be SegmentGroup for
     * toString's cast.
     */
    public final HashMap rules;
    public final boolean preferred;
    public final String name;
    public final boolean required;

    public SegmentRule(String name, boolean preferred, boolean required, KeyValueEntry... entries) {
        rules = CollectionUtils.toMap(entries);
        this.name = name;
        this.preferred = preferred;
        this.required = required;
    }

    @Override
    public boolean isActive() {
        return preferred;
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public StateProvider getState(int variantId) {
        // A missing id or a null value yields ALTERNATE_MODE instead.
        StateProvider state = (StateProvider) rules.get(variantId);
        if (state == null) {
            state = StateProvider.ALTERNATE_MODE;
        }
        return state;
    }

    @Override
    public boolean isLoading() {
        return required;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SegmentRule)) return false;
        SegmentRule segmentRule = (SegmentRule) o;
        // name is ignored, which matches hashCode below, so equal rules hash alike.
        return preferred == segmentRule.preferred &&
                required == segmentRule.required &&
                Objects.equals(rules, segmentRule.rules);
    }

    @Override
    public int hashCode() {

        return Objects.hash(rules, preferred, required);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(name);
        // Groups are listed only when both flags are false: a rule r with groups x and y prints
        // "r->x, y", while a preferred rule prints just "r".
        if (!preferred && !required) {
            sb.append("->");
            boolean first = true;
            for (SegmentGroup group : (Collection<SegmentGroup>) rules.values()) {
                if (!first) sb.append(", ");
                sb.append(group.name);
                first = false;
            }
        }
        return sb.toString();
    }
}
