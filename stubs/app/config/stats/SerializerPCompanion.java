// Stand-in for a stripe-cardscan serializable class (Stripe card scan, not served) whose companion is SerializerP; the tree shows none of its fields.
package app.config.stats;

import org.jetbrains.annotations.NotNull;

public final class SerializerPCompanion {
    @NotNull
    public static final SerializerP Companion = new SerializerP();
}
