package app.publish;

import java.util.List;

/** Where a computed list goes: AvailabilityChecker publishes each merged required-document list here. */
public interface ResultSink {

    void publish(List result);
}
