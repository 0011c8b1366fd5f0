/*
 * Supplies a request source for the server at a shared position. It reads the index, takes the
 * server string at that position from the list and passes it to the request function. Both modes
 * do the same thing.
 */
package app.dispatch5;

import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Supplier;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class ListSnapshotSource implements Supplier {
    public final int mode;
    public final List servers;
    public final AtomicInteger index;
    public final Function request;

    public ListSnapshotSource(ArrayList arrayList, AtomicInteger atomicInteger, Function function, int i) {
        this.mode = i;
        this.servers = arrayList;
        this.index = atomicInteger;
        this.request = function;
    }

    @Override // io.reactivex.rxjava3.functions.Supplier
    public final Object get() throws Throwable {
        Object result;
        int i = this.mode;
        Function function = this.request;
        List list = this.servers;
        AtomicInteger atomicInteger = this.index;
        switch (i) {
            case 0:
                // The index is read on every call, so if another caller advances it between calls,
                // a different server is chosen. Once the index reaches the list size, get throws
                // IndexOutOfBoundsException.
                int position = atomicInteger.get();
                result = (SingleSource) function.apply((String) list.get(position));
                break;
            default:
                int position2 = atomicInteger.get();
                result = (SingleSource) function.apply((String) list.get(position2));
                break;
        }
        return result;
    }
}
