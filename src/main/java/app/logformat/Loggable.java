package app.logformat;

import app.text.format.MessageBuilder;

/**
 * A log message written into the sink only when the logger emits it.
 */
public interface Loggable {
    void emit(MessageBuilder sink);
}
