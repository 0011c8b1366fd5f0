// Stand-in for a stripe-cardscan serializable class (Stripe card scan, not served) whose companion is SerializerX; the tree shows none of its fields.
package app.config.stats;

import org.jetbrains.annotations.NotNull;

public final class SerializerXCompanion {
    @NotNull
    public static final SerializerX Companion = new SerializerX();
}
