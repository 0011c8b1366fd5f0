// Stand-in for a stripe-cardscan serializable class (Stripe card scan, not served) whose companion is SerializerW; the tree shows none of its fields.
package app.config.stats;

import org.jetbrains.annotations.NotNull;

public final class SerializerWCompanion {
    @NotNull
    public static final SerializerW Companion = new SerializerW();
}
