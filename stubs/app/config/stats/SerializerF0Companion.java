// Stand-in for a stripe-cardscan serializable class (Stripe card scan, not served) whose companion is SerializerF0; the tree shows none of its fields.
package app.config.stats;

import org.jetbrains.annotations.NotNull;

public final class SerializerF0Companion {
    @NotNull
    public static final SerializerF0 Companion = new SerializerF0();
}
