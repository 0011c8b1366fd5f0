// Stand-in for a stripe-cardscan serializable class (Stripe card scan, not served) whose companion is SerializerTLower; the tree shows none of its fields.
package app.config.stats;

import org.jetbrains.annotations.NotNull;

public final class SerializerTLowerCompanion {
    @NotNull
    public static final SerializerTLower Companion = new SerializerTLower();
}
