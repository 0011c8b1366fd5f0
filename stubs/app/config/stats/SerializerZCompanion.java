// Stand-in for a stripe-cardscan serializable class (Stripe card scan, not served) whose companion is SerializerZ; the tree shows none of its fields.
package app.config.stats;

import org.jetbrains.annotations.NotNull;

public final class SerializerZCompanion {
    @NotNull
    public static final SerializerZ Companion = new SerializerZ();
}
