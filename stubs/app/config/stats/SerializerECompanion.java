// Stand-in for a stripe-cardscan serializable class (Stripe card scan, not served) whose companion is SerializerE; the tree shows none of its fields.
package app.config.stats;

import org.jetbrains.annotations.NotNull;

public final class SerializerECompanion {
    @NotNull
    public static final SerializerE Companion = new SerializerE();
}
