// Stand-in for a stripe-cardscan serializable class (Stripe card scan, not served) whose companion is SerializerB; the tree shows none of its fields.
package app.config.stats;

import org.jetbrains.annotations.NotNull;

public final class SerializerBCompanion {
    @NotNull
    public static final SerializerB Companion = new SerializerB();
}
