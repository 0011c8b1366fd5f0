/*
 * Plays one of several unrelated roles, chosen by kind, and each role reuses primary, secondary,
 * tertiary and longValue in its own way. Kinds 0 and 1 hold three lists of metering targets and a
 * number. Kind 2 is an event record that converts to and from EventParcel. Kind 4 wraps an OkHttp
 * callback and records each response or failure in a RequestMetric before passing it on. Kind 5
 * follows touch events on a BaseMapFragment, measures how far pointers move to detect user
 * gestures, and reports camera positions. Methods cast the fields for their own role, so calling
 * one on the wrong kind can throw ClassCastException or NullPointerException.
 */
package app.core3;

import android.os.Bundle;
import android.view.MotionEvent;

import app.ciphers.CipherStrategies;
import app.touch.TouchInterceptor;
import app.eta.MapPresenter;
import app.map.BaseMapFragment;
import app.media.EventParams;
import app.media.EventParcel;
import app.metrics.RequestMetric;
import app.support.Stopwatch;
import app.text.TextFormatter;
import app.tracing.TraceConfig;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public final class TraceableCallback implements Callback, TouchInterceptor {
    /**
     * Kinds 0 and 1: the number, 5000 by default; kind 2: timestamp; kind 4: request start time;
     * kind 5: count of moves since the last up or cancel.
     */
    public long longValue;
    /**
     * Kinds 0 and 1: first list; kind 2: name; kind 4: wrapped Callback; kind 5: previous
     * MotionEvent, null after up or cancel.
     */
    public Object primary;
    /**
     * Kinds 0 and 1: second list; kind 2: origin; kind 4: RequestMetric; kind 5: distance each
     * pointer travelled.
     */
    public Object secondary;
    /**
     * Kinds 0 and 1: third list; kind 2: params Bundle; kind 4: Stopwatch; kind 5: the
     * BaseMapFragment.
     */
    public Object tertiary;
    // Selects which role this instance plays and how the fields above are used.
    public final int kind;

    @Override // app.touch.TouchInterceptor
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Always returns false and leaves the handling to interceptTouch.
        return false;
    }

    public TraceableCallback() {
        // Kind 3 sets nothing else, so every reference field stays null and longValue stays 0.
        this.kind = 3;
    }

    public TraceableCallback(MeteringTarget meteringTarget) {
        this.kind = 0;
        ArrayList arrayList = new ArrayList();
        this.primary = arrayList;
        this.secondary = new ArrayList();
        this.tertiary = new ArrayList();
        this.longValue = 5000L;
        // The same target starts all three lists.
        arrayList.add(meteringTarget);
        ((ArrayList) this.secondary).add(meteringTarget);
        ((ArrayList) this.tertiary).add(meteringTarget);
    }

    public TraceableCallback(TraceableCallback traceableCallback) {
        this.kind = 1;
        // Wraps the source's lists in unmodifiable views, so later additions to the source show up
        // here while this instance cannot change them. The source must be kind 0, because a kind 1
        // source holds views that are not ArrayList and the casts would throw.
        this.primary = Collections.unmodifiableList((ArrayList) traceableCallback.primary);
        this.secondary = Collections.unmodifiableList((ArrayList) traceableCallback.secondary);
        this.tertiary = Collections.unmodifiableList((ArrayList) traceableCallback.tertiary);
        this.longValue = traceableCallback.longValue;
    }

    public TraceableCallback(BaseMapFragment baseMapFragment) {
        this.kind = 5;
        this.tertiary = baseMapFragment;
        // Room for two pointers; interceptTouch enlarges it when more pointers appear.
        this.secondary = new float[2];
    }

    public static TraceableCallback fromSnapshot(EventParcel eventParcel) {
        // Rebuilds a kind 2 instance from the parcel's timestamp, params as a Bundle, name and
        // origin.
        return new TraceableCallback(eventParcel.timestamp, eventParcel.params.toBundle(), eventParcel.name, eventParcel.origin);
    }

    public final EventParcel toEvent() {
        // Passes a new Bundle copy, so the returned event does not follow later changes to this
        // instance's bundle.
        return new EventParcel((String) this.primary, new EventParams(new Bundle((Bundle) this.tertiary)), (String) this.secondary, this.longValue);
    }

    @Override
    public final String toString() {
        String bundle;
        switch (this.kind) {
            case 2:
                // Only kind 2 prints its fields as origin, name and params; every other kind uses
                // Object.toString.
                bundle = String.valueOf((Bundle) this.tertiary);
                return TextFormatter.appendAll(new StringBuilder("origin=").append((String) this.secondary).append(",name="), (String) this.primary, ",params=", bundle);
            default:
                return super.toString();
        }
    }

    @Override // okhttp3.Callback
    public final void onResponse(Call call, Response response) throws IOException {
        // Reads the elapsed time before recording and before the wrapped callback runs, so the
        // wrapped callback's own work is not timed.
        long elapsed = ((Stopwatch) this.tertiary).elapsed();
        FirebasePerfOkHttpClient.a(response, (RequestMetric) this.secondary, this.longValue, elapsed);
        ((Callback) this.primary).onResponse(call, response);
    }

    @Override // okhttp3.Callback
    public final void onFailure(Call call, IOException iOException) {
        // The URL and method reach the metric only when present, because the request, its url and
        // its method are each checked for null.
        Request request = call.request();
        RequestMetric requestMetric = (RequestMetric) this.secondary;
        if (request != null) {
            HttpUrl httpUrl = request.url();
            if (httpUrl != null) {
                requestMetric.setUrl(httpUrl.url().toString());
            }
            String method = request.method();
            if (method != null) {
                requestMetric.setHttpMethod(method);
            }
        }
        // The start time and the failure are recorded before the wrapped callback sees the
        // exception.
        requestMetric.setStartTime(this.longValue);
        CipherStrategies.recordFailure((Stopwatch) this.tertiary, requestMetric, requestMetric);
        ((Callback) this.primary).onFailure(call, iOException);
    }

    public TraceableCallback(Callback callback, TraceConfig traceConfig, Stopwatch stopwatch, long j) {
        // Kind 4 creates a fresh RequestMetric from traceConfig; j is the start time later written
        // to the metric.
        this.kind = 4;
        this.primary = callback;
        this.secondary = new RequestMetric(traceConfig);
        this.longValue = j;
        this.tertiary = stopwatch;
    }

    public TraceableCallback(long j, Bundle bundle, String str, String str2) {
        // Kind 2 event record: j is the timestamp, str the name and str2 the origin.
        this.kind = 2;
        this.longValue = j;
        this.primary = str;
        this.secondary = str2;
        this.tertiary = bundle;
    }

    @Override // app.touch.TouchInterceptor
    public final MotionEvent interceptTouch(MotionEvent motionEvent) {
        BaseMapFragment baseMapFragment = (BaseMapFragment) this.tertiary;
        // Actions 0 to 3 are MotionEvent down, up, move and cancel; any other action changes
        // nothing.
        switch (motionEvent.getActionMasked()) {
            case 0:
                baseMapFragment.isUserGesture = false;
                // A down clears the gesture flag and makes this event the baseline for measuring
                // distance.
                this.primary = motionEvent;
                break;
            case 1:
                baseMapFragment.isUserGesture = false;
                if (baseMapFragment.cameraController != null) {
                    MapPresenter mapPresenter = (MapPresenter) baseMapFragment.cameraController.value;
                    // Leaving interaction happens once: only a presenter that was interacting has
                    // its flag cleared, its queued move applied and false published.
                    if (mapPresenter.userInteracting) {
                        mapPresenter.userInteracting = false;
                        mapPresenter.applyQueuedMove();
                        mapPresenter.cameraIdles.onNext(Boolean.FALSE);
                    }
                }
                // Resets the move counter and the baseline for the next gesture, then reports the
                // final camera position whether or not it was a gesture.
                this.longValue = 0L;
                this.primary = null;
                BaseMapFragment.onCameraPositionChanged(baseMapFragment, baseMapFragment.map.getCameraPosition(), true);
                break;
            case 2:
                if (baseMapFragment.cameraController != null) {
                    MapPresenter mapPresenter2 = (MapPresenter) baseMapFragment.cameraController.value;
                    // The first move while not interacting switches the presenter to interacting
                    // and publishes true once.
                    if (!mapPresenter2.userInteracting) {
                        mapPresenter2.userInteracting = true;
                        mapPresenter2.applyQueuedMove();
                        mapPresenter2.cameraIdles.onNext(Boolean.TRUE);
                    }
                }
                baseMapFragment.isMoving = true;
                // The gesture flag is worked out again on every move, so it stays true only while
                // some pointer moves more than 10 between events.
                baseMapFragment.isUserGesture = false;
                MotionEvent motionEvent2 = (MotionEvent) this.primary;
                // With no baseline, such as a move after up or cancel, no distances are measured
                // and the flag stays false.
                if (motionEvent2 != null) {
                    int pointerCount = motionEvent.getPointerCount();
                    if (pointerCount > ((float[]) this.secondary).length) {
                        // The array only grows, up to the largest pointer count seen; slots past
                        // either event's pointers are set to 0.
                        this.secondary = new float[pointerCount];
                    }
                    int pointerCount2 = motionEvent2.getPointerCount();
                    // Sum the path length each pointer travelled since the previous event.
                    for (int i = 0; i < ((float[]) this.secondary).length; i++) {
                        if (i < pointerCount && i < pointerCount2) {
                            int pointerId = motionEvent.getPointerId(i);
                            // Pointers are matched by id, not by index, and a pointer missing from
                            // the previous event gets distance 0.
                            int findPointerIndex = motionEvent2.findPointerIndex(pointerId);
                            if (findPointerIndex >= 0) {
                                float x = motionEvent2.getX(findPointerIndex);
                                float y = motionEvent2.getY(findPointerIndex);
                                int findPointerIndex2 = motionEvent.findPointerIndex(pointerId);
                                int historySize = motionEvent.getHistorySize();
                                float f = 0.0f;
                                // Goes from the previous position through each historical sample
                                // to the current position. Previous (0,0), one sample (3,4) and
                                // current (6,8) give 5 + 5 = 10, which is not over 10, so it is
                                // not a gesture.
                                for (int i2 = 0; i2 < historySize; i2++) {
                                    float historicalX = motionEvent.getHistoricalX(findPointerIndex2, i2);
                                    float historicalY = motionEvent.getHistoricalY(findPointerIndex2, i2);
                                    double sqrt = Math.sqrt(((historicalX - x) * (historicalX - x)) + ((historicalY - y) * (historicalY - y)));
                                    x = historicalX;
                                    y = historicalY;
                                    f = (float) (sqrt + f);
                                }
                                ((float[]) this.secondary)[i] = (float) (Math.sqrt(((motionEvent.getX(findPointerIndex2) - x) * (motionEvent.getX(findPointerIndex2) - x)) + ((motionEvent.getY(findPointerIndex2) - y) * (motionEvent.getY(findPointerIndex2) - y))) + f);
                            } else {
                                ((float[]) this.secondary)[i] = 0.0f;
                            }
                        } else {
                            ((float[]) this.secondary)[i] = 0.0f;
                        }
                    }
                    int length = ((float[]) this.secondary).length;
                    for (int i3 = 0; i3 < length; i3++) {
                        if (((float[]) this.secondary)[i3] > 10.0f) {
                            baseMapFragment.isUserGesture = true;
                        }
                    }
                }
                this.primary = motionEvent;
                // During a gesture, the position is reported on moves 0 and 1 and then on every
                // fourth move (4, 8, 12), since longValue & 3 is zero only for multiples of 4.
                if ((this.longValue < 2 || (this.longValue & 3) == 0) && baseMapFragment.isUserGesture) {
                    BaseMapFragment.onCameraPositionChanged(baseMapFragment, baseMapFragment.map.getCameraPosition(), true);
                }
                // Counts every move, whether or not it is a gesture.
                this.longValue++;
                break;
            case 3:
                // Cancel is handled exactly like up.
                baseMapFragment.isUserGesture = false;
                if (baseMapFragment.cameraController != null) {
                    MapPresenter mapPresenter3 = (MapPresenter) baseMapFragment.cameraController.value;
                    if (mapPresenter3.userInteracting) {
                        mapPresenter3.userInteracting = false;
                        mapPresenter3.applyQueuedMove();
                        mapPresenter3.cameraIdles.onNext(Boolean.FALSE);
                    }
                }
                this.longValue = 0L;
                this.primary = null;
                BaseMapFragment.onCameraPositionChanged(baseMapFragment, baseMapFragment.map.getCameraPosition(), true);
                break;
        }
        // Always returns null, so no replacement event is produced.
        return null;
    }
}
