// Stand-in for a stripe-cardscan serializable class (Stripe card scan, not served) whose companion is SerializerI0; the tree shows none of its fields.
package app.config.stats;

import org.jetbrains.annotations.NotNull;

public final class SerializerI0Companion {
    @NotNull
    public static final SerializerI0 Companion = new SerializerI0();
}
