// Stand-in for a stripe-cardscan serializable class (Stripe card scan, not served) whose companion is DebugTrap; the tree shows none of its fields.
package app.config.stats;

import org.jetbrains.annotations.NotNull;

public final class DebugTrapCompanion {
    @NotNull
    public static final DebugTrap Companion = new DebugTrap();
}
