// Stand-in for an SDK's telemetry reporter (library internals, not served): builds envelopes for events and errors and hands them to its sink.
package app.tasks;

import java.util.HashMap;
import java.util.Map;

import app.proto.Envelope;
import app.session.SessionInfo;

public final class EventReporter {
    /** Each event type's code in the envelope. */
    public static final Map eventCodes = new HashMap();
    /** Each error type's code in the envelope. */
    public static final Map errorCodes = new HashMap();

    public final Sink sink;

    public EventReporter(Sink sink) {
        this.sink = sink;
    }

    /** A new envelope for the session, named after what is reported. */
    public Envelope.Builder newEnvelope(SessionInfo session, String name) {
        Envelope envelope = new Envelope();
        envelope.sessionId = session.sessionId;
        envelope.name = name;
        return new Envelope.Builder(envelope);
    }

    /** Where envelopes go. */
    public interface Sink {
        void send(byte[] payload);
    }
}
