package app.logentry;

import app.text.format.MessageBuilder;

/**
 * A log message written into a builder only when it is actually logged.
 */
public interface LogEntry {
    void forward(MessageBuilder builder);
}
