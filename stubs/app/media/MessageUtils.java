// Stand-in for play-services-measurement's proto helpers (measurement internals, not served): merging encoded bytes into a builder, nested parameters as bundles.
package app.media;

import android.os.Bundle;
import android.os.Parcelable;

import com.google.android.gms.internal.measurement.n1;
import com.google.android.gms.internal.measurement.q2_2;
import com.google.android.gms.internal.measurement.z2_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MessageUtils {
    private MessageUtils() {
    }

    /** Reads the encoded message into the builder and returns the builder. */
    public static q2_2 mergeFrom(q2_2 builder, byte[] data) throws IOException {
        builder.mergeFrom(data);
        return builder;
    }

    /** Each nested element as a bundle of its own entries. */
    public static Parcelable[] toParcelables(z2_2 list) {
        List<Bundle> bundles = new ArrayList<>();
        for (n1 element : list) {
            Bundle bundle = new Bundle();
            for (n1 entry : element.I()) {
                if (entry.N()) {
                    bundle.putString(entry.G(), entry.H());
                } else if (entry.L()) {
                    bundle.putLong(entry.G(), entry.D());
                } else if (entry.J()) {
                    bundle.putDouble(entry.G(), entry.r());
                } else if (entry.K()) {
                    bundle.putFloat(entry.G(), entry.y());
                }
            }
            bundles.add(bundle);
        }
        return bundles.toArray(new Bundle[0]);
    }
}
