/*
 * Consumer that writes the enabled flag into an event as the numeric property "inapp": 1.0 when
 * enabled, 0.0 otherwise.
 */
package analytics2;

import java.util.function.Consumer;

public final class InAppPropertySetter implements Consumer<AnalyticsEvent> {

    public final int variant;
    public final boolean enabled;

    public InAppPropertySetter(boolean enabled, int variant) {
        this.variant = variant;
        this.enabled = enabled;
    }

    @Override
    public void accept(AnalyticsEvent event) {
        // every variant sets the same property
        switch (variant) {
            case 0:
                // The value is never null, so putNumber always stores it and replaces any earlier
                // "inapp" entry.
                event.putNumber("inapp", enabled ? 1d : 0d);
                return;
            default:
                event.putNumber("inapp", enabled ? 1d : 0d);
                return;
        }
    }
}
