/*
 * Static entry points that send analytics events to the provider obtained from trackerSupplier.
 * Each track method reads the supplier and returns without effect when it or its result is null.
 * Otherwise it builds the event and lets a caller-supplied consumer fill in properties. It then
 * casts the provider to AnalyticsLogger and passes the type, name, both property maps and the two
 * values to logEvent. trackEvent sends type 1; trackTimedEvent and trackBare send type 2, and
 * trackBare sends empty maps, null values and no consumer.
 */
package analytics2;

import app.logging.Logger;
import app.provider.AnalyticsProvider;
import app.support.AnalyticsLogger;
import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.function.Consumer;
import java.util.function.Supplier;

public abstract class Analytics {

    public static final Logger log = Logger.getLogger(Analytics.class);

    /**
     * Must be set before tracking does anything; while it is null, every track method returns
     * without logging.
     */
    public static Supplier<AnalyticsProvider> trackerSupplier;

    public static int sessionIndex = 1;
    public static int eventIndex = 1;

    public static void trackBare(@NotNull String name) {
        Supplier<AnalyticsProvider> trackerSupplier = Analytics.trackerSupplier;
        AnalyticsProvider provider = trackerSupplier != null ? trackerSupplier.get() : null;
        if (provider == null) {
            return;
        }
        HashMap<String, String> emptyStringProps = new HashMap<>();
        HashMap<String, Double> emptyNumericProps = new HashMap<>();
        ((AnalyticsLogger) provider).logEvent(2, name, emptyStringProps, emptyNumericProps, null, null);
    }

    /**
     * For example, ("Login", true) gives "Reg_Login" and ("Login", false) gives "Login".
     */
    public static String prefixRegistration(String eventName, boolean beforeLogin) {
        if (beforeLogin) {
            return "Reg_".concat(eventName);
        }
        return eventName;
    }

    public static void trackEvent(@NotNull String eventName, @NotNull Consumer<? super AnalyticsEvent> consumer) {
        Supplier<AnalyticsProvider> trackerSupplier = Analytics.trackerSupplier;
        AnalyticsProvider provider = trackerSupplier != null ? trackerSupplier.get() : null;
        if (provider == null) {
            return;
        }
        AnalyticsEvent event = new AnalyticsEvent(1, eventName);
        try {
            // A throwing consumer does not cancel the event: the error is logged and logEvent
            // still runs with whatever was set before the throw.
            consumer.accept(event);
        } catch (Exception e) {
            log.error("Exception on applying properties to event.", e);
        }

        ((AnalyticsLogger) provider).logEvent(event.type, event.name, event.stringProps, event.numericProps, event.numericValue, event.stringValue);
    }

    public static void trackTimedEvent(@NotNull String eventName, @NotNull Consumer<? super AnalyticsEvent> consumer) {
        Supplier<AnalyticsProvider> trackerSupplier = Analytics.trackerSupplier;
        AnalyticsProvider provider = trackerSupplier != null ? trackerSupplier.get() : null;
        if (provider == null) {
            return;
        }
        AnalyticsEvent event = new AnalyticsEvent(2, eventName);
        try {
            consumer.accept(event);
        } catch (Exception e) {
            log.error("Exception on applying properties to event.", e);
        }

        ((AnalyticsLogger) provider).logEvent(event.type, event.name, event.stringProps, event.numericProps, event.numericValue, event.stringValue);
    }
}
