/*
 * Serves two roles, chosen by constructor: an ordered, observable list of RoutePoint stops, and a
 * one-shot ClientStream that buffers one serialized message and sends it on close. The
 * WrappedStore constructor creates the point list, listener list and logger. The mutators check
 * that a point belongs to this route, detach any displaced point by disposing its subscription and
 * clearing its route, and then report the index to the listeners. The ChannelSource constructor
 * sets headers and tracers for the stream path, where writeMessage must run once before close.
 */
package app.route;

import app.serialization.PayloadSerializer;

import app.rpc.CallOptions;
import app.rpc.Headers;
import app.rpc.StreamTracer;

import app.rpc.stream.ChannelSource;
import app.rpc.stream.ClientStream;
import app.rpc.stream.TracerSet;

import app.rpc.transport.Transport;

import app.rpc.message.MessageBuffer;

import app.availability.OrderStreamController;

import app.loading.ItemLoader;

import app.logging.Logger;

import app.payment3.Point2;
import app.payment3.Waypoint;
import app.payment3.WaypointType;

import app.preferences.WrappedStore;

import app.util4.GeoMath;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeEmpty;

import app.rx.DisposableUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.intents.IntentLauncher;

public final class Route implements ClientStream {
    /**
     * Each entry's route field points back to this route, which checkPoint requires before any
     * insert.
     */
    public List<RoutePoint> points;

    /**
     * Reports the new last index; on a 2-item list the listeners get index 2.
     */
    public void add(RoutePoint routeItem)
    {
        checkPoint(routeItem);
        points.add(routeItem);
        notifyListeners(points.size() - 1, routeItem);
    }

    /**
     * Replaces the point when index is inside the list, otherwise inserts it, and reports the
     * index that was used.
     */
    public void insertOrReplace(int index, RoutePoint routeItem)
    {
        checkPoint(routeItem);
        // The displaced point is disposed and unlinked before it is overwritten, so its pending
        // load is cancelled and it fails checkPoint if offered again.
        if (points.size() > index) {
            RoutePoint tmp = points.get(index);
            if (tmp != null)
            {
                DisposableUtils.dispose(tmp.subscription);
                tmp.route = null;
            }
        }
        if (points.size() > index) {
            points.set(index, routeItem);
        } else {
            try
            {
                // Reached only when index >= size: an index equal to size appends, and a larger
                // one makes ArrayList throw and go to the catch.
                points.add(index, routeItem);
            } catch (Exception ex)
            {
                String msg = "Error on add item to route (index = " + index + ", size = " + points.size() + ").";
                logger.logError(msg, ex);
                // Listeners receive the slot actually used: index 7 on a 3-item list lands at 3
                // and reports 3.
                points.add(routeItem);
                index = points.size() - 1;
            }
        }
        notifyListeners(index, routeItem);
    }

    /**
     * Unlike insertOrReplace, there is no size check: an index outside the list makes points.get
     * throw before anything changes.
     */
    public void replacePoint(int index, RoutePoint routeItem)
    {
        checkPoint(routeItem);
        RoutePoint tmp = points.get(index);
        if (tmp != null)
        {
            DisposableUtils.dispose(tmp.subscription);
            tmp.route = null;
        }
        points.set(index, routeItem);
        notifyListeners(index, routeItem);
    }

    /**
     * A bad index is logged with the index and size and then rethrown, leaving the list and the
     * listeners untouched.
     */
    public void removePoint(int index)
    {
        RoutePoint tmp = null;
        try
        {
            tmp = points.remove(index);
        } catch (Exception ex)
        {
            String msg = "Error on remove point by index from route (index = " + index + ", size = " + points.size() + ").";
            logger.logError(msg, ex);
            throw ex;
        }
        if (tmp != null)
        {
            DisposableUtils.dispose(tmp.subscription);
            tmp.route = null;
        }
        // A null item tells listeners that the slot at index was removed rather than set.
        notifyListeners(index, null);
    }

    public int size(){
        return points.size();
    }

    public RoutePoint getPoint(int index)
    {
        if(points.size() > index){
            return points.get(index);
        }
        return null;
    }

    /**
     * Gives the waypoint no location source, so no subscription starts and isActive reports true.
     */
    public RoutePoint wrapPoint(Waypoint pt){
        return new RoutePoint(this, pt, null);
    }

    /**
     * Unless the route is closed, starts a load through the owner cast to ItemLoader; a closed
     * route gets an empty Maybe, so nothing is requested.
     */
    public RoutePoint createPoint(Point2 latLng)
    {
        Waypoint pt = new Waypoint(WaypointType.POINT_ON_MAP);
        pt.location = GeoMath.newPoint(latLng, 0);
        Maybe mapThumb = null;
        if(closed){
            mapThumb = MaybeEmpty.INSTANCE;
        } else{
            mapThumb = ((ItemLoader) owner).load(latLng);
        }
        return new RoutePoint(this, pt, mapThumb);
    }

    /**
     * Points built by wrapPoint or createPoint on this route pass; points that belong to another
     * route fail.
     */
    public void checkPoint(RoutePoint routeItem) 
    {
        if (routeItem == null)
        {
            throw new RuntimeException("Item is null.");
        }
        if (routeItem.route != this)
        {
            throw new RuntimeException("Alien route item.");
        }
    }

    public void notifyListeners(int index, RoutePoint routeItem) 
    {
        for (OrderStreamController listener : listeners) 
        {
            listener.setDriver(index, routeItem);
        }
    }

    public List<OrderStreamController> listeners;

    // Either the stream's channel source or the route's icon store, depending on the constructor
    public final Object owner;
    public Logger logger;

    /**
     * Set by close; after that isReady returns false and createPoint stops starting loads.
     */
    public boolean closed;

    // ClientStream
    public byte[] payload;
    public Headers headers;
    public TracerSet tracerSet;

    /**
     * Stream-side constructor: headers must be non-null, and the point list, listeners and logger
     * are left unset.
     */
    public Route(ChannelSource owner, Headers headers, TracerSet tracerSet){
        this.owner = owner;
        IntentLauncher.checkNotNull(headers, "headers");
        this.headers = headers;
        this.tracerSet = tracerSet;
    }

    public Route(WrappedStore iconManager){
        logger = Logger.getLogger(Route.class);
        points = new ArrayList<>();
        this.listeners = new ArrayList<>();
        closed = false;
        this.owner = iconManager;
    }

    /**
     * Serializes once, then reports one message at index 0 to every tracer with all sizes equal to
     * the byte length; a 42-byte payload gives onWire(42, 42, 0), onUncompressed(42) and
     * onWireSize(42).
     */
    @Override
    public void writeMessage(MessageBuffer message) {
        IntentLauncher.checkState("writePayload should not be called multiple times", payload == null);
        try {
            // On an IOException, payload stays null, so writeMessage can be called again.
            payload = PayloadSerializer.toBytes(message);
        } catch (IOException ex){
            throw new RuntimeException(ex);
        }
        TracerSet tracerSet = this.tracerSet;
        for (StreamTracer tracer : tracerSet.tracers) {
            tracer.onIndex(0);
        }
        long length = payload.length;
        long approxWireSize = payload.length;
        for (StreamTracer tracer : tracerSet.tracers) {
            tracer.onWire(length, approxWireSize, 0);
        }
        long i = payload.length;
        for (StreamTracer tracer : tracerSet.tracers) {
            tracer.onUncompressed(i);
        }
        long j = payload.length;
        for (StreamTracer tracer : tracerSet.tracers) {
            tracer.onWireSize(j);
        }
    }
    @Override
    public void request(int numMessages) {

    }
    @Override
    public void flush() {

    }
    @Override
    public boolean isReady() {
        return !closed;
    }

    @Override
    public ClientStream setCallOptions(CallOptions callOptions) {
        return this;
    }

    @Override
    public void close() 
    { 
        // Set before the payload check, so isReady turns false even when that check fails.
        // Clearing payload afterwards makes a second close fail the check.
        closed = true;
        IntentLauncher.checkState("Lack of request message. GET request is only supported for unary requests", payload != null);
        ((Transport) owner).stub.sendRequest(headers, payload);
        payload = null;
        headers = null;
    }
}
