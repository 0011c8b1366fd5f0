// Stand-in for a stripe-cardscan serializable class (Stripe card scan, not served) whose companion is SerializerH; the tree shows none of its fields.
package app.config.stats;

import org.jetbrains.annotations.NotNull;

public final class SerializerHCompanion {
    @NotNull
    public static final SerializerH Companion = new SerializerH();
}
