/*
 * Log entry whose message is built only when it is forwarded. Kind 0 reads a value from a Supplier
 * and formats an exception message, and any other kind describes a ConnectionInfo for a heartbeat
 * line. Both kinds create a new formatted entry on every forward.
 */
package app.reset;

import app.logentry.FormattedLogEntry;
import app.logentry.LogEntry;
import app.text.format.MessageBuilder;

import app.util.ConnectionInfo;

import java.util.function.Supplier;

public final class LogForwarder implements LogEntry {
    // Selects which captured value and message format are used
    public final int kind;
    public final Object source;

    public LogForwarder(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final void forward(MessageBuilder builder) {
        int i = this.kind;
        if (i == 0) {
            FormattedLogEntry logMessage = createLogMessage();
            logMessage.forward(builder);
        } else {
            FormattedLogEntry logMessage2 = createLogMessage();
            logMessage2.forward(builder);
        }
    }

    public final FormattedLogEntry createLogMessage() {
        int i = this.kind;
        if (i == 0) {
            // The supplier's value fills the {} placeholder, and it is read at forward time, not
            // at construction.
            Object[] args = {((Supplier) this.source).get()};
            return new FormattedLogEntry("Exception happened in item of RxCompletableContainer: {}", args);
        } else {
            // A source that is not a ConnectionInfo fails here with a ClassCastException.
            Object[] args = {((ConnectionInfo) this.source).describe()};
            return new FormattedLogEntry("<-- {} <--: <heartbeat>", args);
        }
    }
}
