// Stand-in for a stripe-cardscan serializable class (Stripe card scan, not served) whose companion is SerializerC0; the tree shows none of its fields.
package app.config.stats;

import org.jetbrains.annotations.NotNull;

public final class SerializerC0Companion {
    @NotNull
    public static final SerializerC0 Companion = new SerializerC0();
}
