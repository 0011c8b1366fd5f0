/*
 * Wraps a list and reports a size of at most 10, while get passes the index straight through to
 * the list; e.g. a 25-item list shows size 10.
 */
package app.util4;

import java.util.AbstractList;
import java.util.List;

public final class LimitedList extends AbstractList
{
    public final List list;
    public final int limit;

    public LimitedList(List items)
    {
        list = items;
        limit = 10;
    }

    public final int size()
    {
        return Math.min(list.size(), limit);
    }

    public final Object get(int index)
    {
        return list.get(index);
    }
}
