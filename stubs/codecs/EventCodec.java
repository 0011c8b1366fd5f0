// Stand-in for play-services-measurement's event encoder (measurement internals, not served): an event record, or a parameter bundle, as the stored event message.
package codecs;

import android.os.Bundle;
import android.os.Parcelable;

import app.media.EventRecord;
import app.media.MeasurementLogger;

import com.google.android.gms.internal.measurement.j1;
import com.google.android.gms.internal.measurement.k1_2;
import com.google.android.gms.internal.measurement.n1;

import java.util.ArrayList;
import java.util.List;

public final class EventCodec {
    private final MeasurementLogger logger;

    public EventCodec(MeasurementLogger logger) {
        this.logger = logger;
    }

    public MeasurementLogger getLogger() {
        return logger;
    }

    /** The record as an event message; its origin goes in as the "_o" parameter. */
    public k1_2 encode(EventRecord record) {
        Bundle params = new Bundle(record.params);
        params.putString("_o", record.origin);
        k1_2 event = encodeParams(record.name, params);
        k1_2.B(record.timestamp, event);
        k1_2.A(record.previousTimestamp, event);
        return event;
    }

    /** The bundle as the parameters of an event of the given name. */
    public k1_2 encodeParams(String name, Bundle params) {
        j1 builder = k1_2.E();
        k1_2 event = (k1_2) builder.c();
        k1_2.z(event, name);
        for (n1 param : toParams(params)) {
            k1_2.y(event, param);
        }
        return event;
    }

    private List<n1> toParams(Bundle bundle) {
        List<n1> params = new ArrayList<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String) {
                params.add(n1.ofString(key, (String) value));
            } else if (value instanceof Long || value instanceof Integer) {
                params.add(n1.ofLong(key, ((Number) value).longValue()));
            } else if (value instanceof Double) {
                params.add(n1.ofDouble(key, (Double) value));
            } else if (value instanceof Float) {
                params.add(n1.ofFloat(key, (Float) value));
            } else if (value instanceof Parcelable[]) {
                List<n1> elements = new ArrayList<>();
                for (Parcelable element : (Parcelable[]) value) {
                    if (element instanceof Bundle) {
                        elements.add(n1.ofNested(key, toParams((Bundle) element)));
                    }
                }
                params.add(n1.ofNested(key, elements));
            } else if (value != null) {
                logger.error.logValue(key, "Unsupported parameter value type, dropped");
            }
        }
        return params;
    }
}
