package app.dispatch;

import java.util.ArrayList;

/**
 * Collects the facts a stream reports about a failed call, shown as a bracketed list:
 * "[ready, remote_addr=...]". The kind tells which report the insight was started for.
 */
public final class InsightBuilder {
    public final int kind;
    private final ArrayList<String> entries = new ArrayList<>();

    public InsightBuilder(int kind) {
        this.kind = kind;
    }

    public InsightBuilder append(Object value) {
        entries.add(String.valueOf(value));
        return this;
    }

    public InsightBuilder appendKeyValue(String key, Object value) {
        entries.add(key + "=" + value);
        return this;
    }

    @Override
    public String toString() {
        return "[" + String.join(", ", entries) + "]";
    }
}
