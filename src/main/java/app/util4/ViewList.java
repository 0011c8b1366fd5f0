/*
 * One list class with four behaviours chosen by mode, each of which reads extra differently. Mode
 * 0 joins list with a second List, mode 1 joins list with an Object array, mode 2 maps each
 * element of list through a Function, and mode 3 keeps elements in comparator order inside its own
 * ArrayList. get and size treat any mode other than 0, 1 and 2 like mode 3. The mutators and
 * searches special-case only mode 3 and otherwise fall back to AbstractList, whose add and remove
 * throw UnsupportedOperationException, so the other modes are read-only views.
 */
package app.util4;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

import app.websocket2.FieldMapper;

public final class ViewList
extends AbstractList
{
    public final List list;

    public final Object extra;
    public final int mode;

    /**
     * mode must match extra's type: a List for 0, an Object[] for 1, a Function for 2, and a
     * Comparator for 3, with list an ArrayList in mode 3. Otherwise get and size fail with
     * ClassCastException.
     */
    public ViewList(List list, Object extra, int mode)
    {
        this.mode = mode;

        this.list  = list;
        this.extra = extra;
    }

    /**
     * In mode 2, extra is cast to Function, so the mapper must implement it. Each get maps the
     * element afresh, and no result is cached.
     */
    public ViewList(List list, FieldMapper F)
    {
        mode = 2;

        this.list  = list;
        this.extra = F;
    }

    /**
     * Starts empty. Elements must enter through add so that the backing list stays sorted, because
     * the binary searches below rely on that order.
     */
    public ViewList(Comparator cmparator)
    {
        mode = 3;

        list  = new ArrayList();
        extra = cmparator;
    }

    public final Object get(int i)
    {
        Object value;

        switch(mode)
        {
            case 0:
            {
                List source = list;
                List second = (List) extra;

                int firstSize = source.size();

                // Example: with a first list of size 3, index 4 reads second.get(1).
                if (i >= firstSize)
                {
                    source = second;
                    i -= firstSize;
                }

                value =
                    source.get(i);

                break;
            }

            case 1:
            {
                List first = list;
                Object[] second = (Object[]) extra;

                int firstSize = first.size();

                value =
                    (i < firstSize) ?
                        first.get(i) :
                        second[i-firstSize];

                break;
            }

            case 2:
            {
                Object element =
                    list.get(i);

                Function mapper = (Function) extra;
                value = mapper.apply(element);
                break;
            }

            default:
            {
                ArrayList l1 = (ArrayList) list;
                value = l1.get(i);
            }
        }

        return value;
    }

    public final int size()
    {
        int value;

        switch(mode)
        {
            case 0:
            {
                List first = list;
                List second = (List) extra;

                int size = first.size();

                size += second.size();
                value = size;

                break;
            }

            case 1:
            {
                List first = list;
                Object[] second = (Object[]) extra;

                int size = first.size();

                size += second.length;
                value = size;

                break;
            }

            case 2:
            {
                value =
                    list.size();
                break;
            }

            default:
            {
                ArrayList l1 = (ArrayList) list;
                value = l1.size();
            }
        }

        return value;
    }

    public int indexOf(Object a)
    {
        int index;

        switch(mode)
        {
            case 3:
            {
                Comparator cmparator = (Comparator) extra;

                // The binary search may land on any one of several comparator-equal elements, so
                // the loop walks left to the first of them; e.g. in [1, 2, 2, 2, 3], a hit at
                // position 3 moves back to 1. A miss returns -1 rather than the search's negative
                // insertion point.
                index = Collections.binarySearch(this, a, cmparator);

                if (index < 0)
                {
                    index = -1;
                }
                else
                {
                    while (index > 0 && cmparator.compare(get(index - 1), a) == 0)
                    {
                        index--;
                    }
                }

                break;
            }

            default:
            {
                index = super.indexOf(a);
            }
        }

        return index;
    }

    public boolean add(Object a)
    {
        boolean modified;

        switch(mode)
        {
            case 3:
            {
                Comparator cmparator = (Comparator) extra;

                int index =
                    Collections.binarySearch(this, a, cmparator);

                // A miss returns -(insertion point) - 1, which these steps turn back into the
                // insertion point; e.g. -3 becomes 2. A hit inserts at the matching element's
                // position, ahead of it, so duplicates are kept and add always reports true.
                if (index < 0)
                {
                    index++;
                    index = -index;
                }

                ((ArrayList) list).add(index, a);

                modified = true;

                break;
            }

            default:
            {
                modified = super.add(a);
            }
        }

        return modified;
    }

    public Object remove(int index)
    {
        Object o;

        switch(mode)
        {
            case 3:
            {
                o = ((ArrayList) list).remove(index);
                break;
            }

            default:
            {
                o = super.remove(index);
            }
        }

        return o;
    }

    public boolean contains(Object o)
    {
        boolean contains;

        switch(mode)
        {
            case 3:
            {
                Comparator cmparator = (Comparator) extra;

                // Membership is decided by the comparator, not by equals, so any element the
                // comparator ranks equal counts as contained.
                int index =
                    Collections.binarySearch(this, o, cmparator);

                contains = (index >= 0);
                break;
            }

            default:
            {
                contains = super.contains(o);
            }
        }

        return contains;
    }

    public boolean remove(Object o)
    {
        boolean removed;

        switch(mode)
        {
            case 3:
            {
                Comparator cmparator = (Comparator) extra;

                // Removes whichever comparator-equal element the search lands on, not necessarily
                // the first one. If the removed element was null, the call reports false.
                int index =
                    Collections.binarySearch(this, o, cmparator);

                removed = (index >= 0);

                if (removed)
                {
                    ArrayList Q = (ArrayList) list;

                    Object s =
                        Q.remove(index);

                    removed = (s != null);
                }

                break;
            }

            default:
            {
                removed = super.remove(o);
            }
        }

        return removed;
    }

    public void clear()
    {
        switch(mode)
        {
            case 3:
            {
                ((ArrayList) list).clear();
                break;
            }

            default:
            {
                super.clear();
            }
        }
    }
}
