// Stand-in for a stripe-cardscan serializable class (Stripe card scan, not served) whose companion is SerializerM; the tree shows none of its fields.
package app.config.stats;

import org.jetbrains.annotations.NotNull;

public final class SerializerMCompanion {
    @NotNull
    public static final SerializerM Companion = new SerializerM();
}
