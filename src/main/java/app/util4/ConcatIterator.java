/*
 * Iterates the owner's collections one after another, keeping current on an iterator that still
 * has elements so that hasNext only has to ask that one iterator.
 */
package app.util4;

import java.util.Iterator;

public final class ConcatIterator
implements Iterator
{
    public Iterator current;
    public int index;

    public final ConcatCollection owner;

    public ConcatIterator(ConcatCollection P)
    {
        owner = P;

        index = -1;
        current = null;

        // Positions on the first non-empty part straight away, so hasNext is right before the
        // first next; the index starts at -1 so the first step opens the part at position 0.
        advance();
    }

    public final void advance()
    {
        while (true)
        {
            boolean ok = (current != null) &&
                current.hasNext();

            if (ok) break;

            ok = (index +1 < owner.collections.length);

            if (!ok) break;

            index++;
            current = owner.collections[index].iterator();
        }

        boolean cleared =
            (index >= owner.collections.length);

        if (cleared) current = null;
    }

    public final boolean hasNext()
    {
        boolean ok = (current != null);

        if (ok) ok = current.hasNext();

        return ok;
    }

    /**
     * Takes the element, then skips exhausted and empty parts; e.g. with parts [x], [], [y],
     * returning x moves straight on to y's iterator. With no parts at all, current stays null.
     */
    public final Object next()
    {
        Object value =
            current.next();

        advance();

        return value;
    }
}
