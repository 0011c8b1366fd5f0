/*
 * Mutable event that a consumer fills in before Analytics passes its fields to the provider.
 */
package analytics2;

import app.util4.CollectionUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

public final class AnalyticsEvent {

    public final HashMap<String, String> stringProps;
    public final HashMap<String, Double> numericProps;

    /**
     * Left null unless a consumer assigns them directly; Analytics forwards them as they are.
     */
    public Double numericValue;
    public String stringValue;

    public final int type;
    public final String name;

    public AnalyticsEvent(int type, @NotNull String name) {
        this.stringProps = new HashMap<>();
        this.numericProps = new HashMap<>();
        this.type = type;
        this.name = name;
    }

    public final void putString(@NotNull String key, @Nullable String value) {
        // Text rejected by CollectionUtils.hasText is not stored, so an earlier entry under the
        // same key remains.
        if (CollectionUtils.hasText(value)) {
            stringProps.put(key, value);
        }
    }

    public final void putNumber(@NotNull String key, @Nullable Double value) {
        if (value != null) {
            numericProps.put(key, value);
        }
    }

    /**
     * The value comes first here; objects pass through toString and then putString, so Boolean
     * true is stored as "true".
     */
    public final void putObject(@Nullable Object value, @NotNull String key) {
        if (value != null)
            putString(key, value.toString());
    }


    /**
     * Sets a string property as given; unlike putString, an empty value is kept.
     */
    public final void putProperty(@NotNull String key, @NotNull String value) {
        stringProps.put(key, value);
    }
}
