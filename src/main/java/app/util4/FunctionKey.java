/*
 * Wraps an object so that equality and hashing depend only on the value its paired Function
 * derives from it, which lets a HashSet deduplicate by that derived value. The function runs again
 * on every equals and hashCode call, so it must give the same result each time for a key to stay
 * findable in a set.
 */
package app.util4;

import java.util.Objects;

import java.util.Collection;
import java.util.HashSet;
import java.util.function.Function;

public final class FunctionKey
{
    public final Function function;
    public final Object key;

    public FunctionKey(Object o, Function F)
    {
        key = o;
        function = F;
    }

    public final boolean equals(Object o)
    {
        boolean equals =
            (this == o);

        if (!equals)
        {
            equals = (o != null) &&
              (getClass() == o.getClass());

            if (equals)
            {
                FunctionKey B = (FunctionKey) o;
                Function F = function;

                // Each side applies its own function, so keys built with different functions still
                // compare by their derived values.
                Object a = F.apply(key);
                Object b = B.function.apply(B.key);

                equals = Objects.equals(a, b);
            }
        }

        return equals;
    }

    public final int hashCode()
    {
        Function F = function;
        Object q = F.apply(key);

        return Objects.hash(q);
    }

    /**
     * Null input gives null. Elements with equal derived values collapse to the first one added,
     * because HashSet.add keeps the existing entry; e.g. "Ab" then "ab" under a lower-casing
     * function leave one key, the one holding "Ab".
     */
    public static HashSet toKeyedSet(Collection Q, Function F)
    {
        HashSet keyed = null;

        if (Q != null)
        {
            keyed = new HashSet(Q.size());

            for (Object q: Q)
            {
                FunctionKey key =
                    new FunctionKey(q, F);

                keyed.add(key);
            }
        }

        return keyed;
    }
}
