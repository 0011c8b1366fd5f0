/*
 * Presents an array of collections as one collection in array order. ConcatIterator walks the
 * parts through the shared collections field, and size adds up the parts' sizes on each call, so
 * later changes to any part show through.
 */
package app.util4;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public final class ConcatCollection
extends AbstractCollection
{
    public final Collection[] collections;

    public ConcatCollection(Collection[] Q)
    {
        collections = Q;
    }

    public final Iterator iterator()
    {
        return new ConcatIterator(this);
    }

    public final int size()
    {
        int sum = 0;

        for (Collection q: collections)
            sum += q.size();

        return sum;
    }
}
