/*
 * Immutable value pairing a list of ciphers with an int strategy code. Equality compares the lists
 * element by element through CollectionUtils.equalsBy with an ArgsCombiner, and also compares the
 * strategy. The hash mixes the list hash with the strategy hash. toString prints the list in
 * brackets and the strategy as rendered by CipherStrategies.describe.
 */
package app.cipher;

import app.cipher.CipherStrategies;

import app.text.TextFormatter;

import java.util.Objects;

import java.util.Collections;
import java.util.List;

import app.message.MessageBuilder;

import app.compare.ArgsCombiner;

import app.util4.CollectionUtils;

import app.ui2.CipherFormatter;

public final class CipherInfo {
    public final List ciphers;
    public final int strategy;

    public CipherInfo(int strategy, List list) {
        // Only an unmodifiable view is stored, so callers cannot change the list through this
        // object, but later changes to the caller's own list still show through.
        this.ciphers = Collections.unmodifiableList(list);
        this.strategy = strategy;
    }

    @Override
    public final boolean equals(Object o) {
        boolean result = false;
        boolean matches = true;
        if (this == o) {
            result = true;
        } else if (o != null) {
            if (CipherInfo.class == o.getClass()) {
                CipherInfo other = (CipherInfo) o;
                ArgsCombiner combiner = new ArgsCombiner(18);
                List list = this.ciphers;
                List otherList = other.ciphers;
                // Two instances differ if either the element-wise list check fails or the strategy
                // codes differ.
                if (!CollectionUtils.equalsBy(list, otherList, combiner) || this.strategy != other.strategy) {
                    matches = false;
                }
                result = matches;
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(CollectionUtils.hashList(this.ciphers), MessageBuilder.hashInt(this.strategy));
    }

    @Override
    public final String toString() {
        CipherFormatter formatter = new CipherFormatter(22);
        return MessageBuilder.concat("CipherInfo{ciphers=", TextFormatter.wrap("[", CollectionUtils.join(this.ciphers, ", ", formatter), "]"), ", strategy=", CipherStrategies.describe(this.strategy), "}");
    }
}
