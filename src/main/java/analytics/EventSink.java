package analytics;

import java.util.List;

/**
 * Takes analytics events in batches.
 */
public interface EventSink {
    void sendEvents(List events);
}
