/*
 * Value object pairing a Context with the supplier stored as hermeticFileOverrides;
 * TfliteApiClient builds one and publishes it in InstanceHolder.instance. equals and hashCode use
 * both fields, so two instances match only when both their contexts and their suppliers are equal.
 */
package tflite;

import android.content.Context;

public final class FlagsContext {
    public final Context context;
    public final ValueSupplier hermeticFileOverrides;

    public FlagsContext(Context context, SequenceTracker hermeticFileOverrides) {
        this.context = context;
        this.hermeticFileOverrides = hermeticFileOverrides;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof FlagsContext) {
            FlagsContext flagsContext = (FlagsContext) obj;
            // Both fields are dereferenced without a null check, so neither may be null when
            // equals, hashCode or toString runs.
            if (this.context.equals(flagsContext.context) && this.hermeticFileOverrides.equals(flagsContext.hermeticFileOverrides)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Int arithmetic wraps; for example, a context hash of 0 gives (1000003 * 1000003) wrapped
        // to -721379959, which is then XORed with the supplier's hash.
        return ((this.context.hashCode() ^ 1000003) * 1000003) ^ this.hermeticFileOverrides.hashCode();
    }

    @Override
    public final String toString() {
        return app.message.MessageBuilder.concat("FlagsContext{context=", this.context.toString(), ", hermeticFileOverrides=", this.hermeticFileOverrides.toString(), "}");
    }
}
