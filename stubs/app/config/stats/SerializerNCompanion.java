// Stand-in for a stripe-cardscan serializable class (Stripe card scan, not served) whose companion is SerializerN; the tree shows none of its fields.
package app.config.stats;

import org.jetbrains.annotations.NotNull;

public final class SerializerNCompanion {
    @NotNull
    public static final SerializerN Companion = new SerializerN();
}
