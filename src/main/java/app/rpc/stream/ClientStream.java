package app.rpc.stream;

import app.dispatch.InsightBuilder;
import app.rpc.CallOptions;
import app.rpc.message.MessageBuffer;

/**
 * The client side of one call's stream.
 */
public interface ClientStream {
    void writeMessage(MessageBuffer message);

    void request(int numMessages);

    void flush();

    boolean isReady();

    ClientStream setCallOptions(CallOptions callOptions);

    void close();

    /** Adds what this stream knows of the call's state to a deadline failure's description. */
    default void appendInsight(InsightBuilder insight) {
        insight.append(isReady() ? "ready" : "not_ready");
    }
}
