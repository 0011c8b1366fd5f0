/*
 * Maps variant ids to StateQuery values and answers lookups with a fallback chosen by
 * defaultEnabled. Its map values are SegmentRule objects, whose own maps point back to groups, so
 * the two classes form a graph that is walked by alternating getState calls.
 */
package ads.targeting;

import app.state2.StateQuery;

import app.state2.StateProvider;

import java.util.Objects;

import java.util.Collection;
import java.util.HashMap;

import app.util4.KeyValueEntry;

import app.util4.CollectionUtils;

public final class SegmentGroup implements StateProvider {

    /**
     * Raw map whose lookups box the int variant id to Integer, so keys must be Integer for a hit.
     */
    public final HashMap rules;
    public final int key;
    public final boolean wildcard;
    public final String name;
    public final boolean defaultEnabled;

    public SegmentGroup(int key, String name, boolean defaultEnabled, KeyValueEntry... entries) {
        rules = CollectionUtils.toMap(entries);
        this.key = key;
        this.name = name;
        wildcard = false;
        this.defaultEnabled = defaultEnabled;
    }

    @Override
    public StateQuery getState(int variantId) {
        // A missing id, or one mapped to null, falls back below: defaultEnabled true yields
        // STATE_NONE and false yields STATE_OFF.
        StateQuery state = (StateQuery) rules.get(variantId);
        if (state == null) {
            if (defaultEnabled) state = StateQuery.STATE_NONE;
            else state = StateQuery.STATE_OFF;
        }
        return state;
    }

    @Override
    public boolean isReady() {
        // The constructor sets wildcard to false, so this returns false.
        return wildcard;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SegmentGroup)) return false;
        SegmentGroup that = (SegmentGroup) o;
        // name is left out of equality and hashing, so two groups that differ only by name are
        // equal.
        return key == that.key &&
                wildcard == that.wildcard &&
                defaultEnabled == that.defaultEnabled &&
                Objects.equals(rules, that.rules);
    }

    @Override
    public int hashCode() {
        return Objects.hash(rules, key, wildcard, defaultEnabled);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(name);
        if (wildcard) {
            sb.append("{..}");
        } else {
            sb.append("{");
            boolean first = true;
            // Every value must be a SegmentRule or this cast fails, and order follows the HashMap
            // rather than the entries; a group g with rules a and b prints "g{a, b}".
            for (SegmentRule rule : (Collection<SegmentRule>) rules.values()) {
                if (!first) sb.append(", ");
                sb.append(rule.name);
                first = false;
            }
            sb.append("}");
        }
        return sb.toString();
    }
}
