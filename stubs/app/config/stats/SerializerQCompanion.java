// Stand-in for a stripe-cardscan serializable class (Stripe card scan, not served) whose companion is SerializerQ; the tree shows none of its fields.
package app.config.stats;

import org.jetbrains.annotations.NotNull;

public final class SerializerQCompanion {
    @NotNull
    public static final SerializerQ Companion = new SerializerQ();
}
