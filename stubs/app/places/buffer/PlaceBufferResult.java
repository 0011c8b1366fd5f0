// Stand-in for the legacy Places API's PlaceBuffer (play-services-places, not served): the places of a details answer, released after reading.
package app.places.buffer;

import android.os.Bundle;

import app.places.result.PlaceResult;

import com.google.android.gms.common.data.DataBuffer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps its own copy of the places, and singleRefIterator gives a plain list iterator, unlike Play
 * services, whose single-ref iterator reuses one element object.
 */
public class PlaceBufferResult implements DataBuffer<PlaceResult> {
    private final List<PlaceResult> places;
    private final Bundle metadata;
    private boolean closed;

    public PlaceBufferResult(List<PlaceResult> places, Bundle metadata) {
        this.places = new ArrayList<>(places);
        this.metadata = metadata;
    }

    @Override
    public PlaceResult get(int position) {
        return places.get(position);
    }

    @Override
    public int getCount() {
        return places.size();
    }

    @Override
    public Bundle getMetadata() {
        return metadata;
    }

    @Override
    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        release();
    }

    @Override
    public void release() {
        closed = true;
        places.clear();
    }

    @Override
    public Iterator<PlaceResult> iterator() {
        return places.iterator();
    }

    @Override
    public Iterator<PlaceResult> singleRefIterator() {
        return places.iterator();
    }
}
