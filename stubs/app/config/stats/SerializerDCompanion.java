// Stand-in for a stripe-cardscan serializable class (Stripe card scan, not served) whose companion is SerializerD; the tree shows none of its fields.
package app.config.stats;

import org.jetbrains.annotations.NotNull;

public final class SerializerDCompanion {
    @NotNull
    public static final SerializerD Companion = new SerializerD();
}
