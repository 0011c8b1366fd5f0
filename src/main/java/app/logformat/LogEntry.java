package app.logformat;

import app.text.format.MessageBuilder;

/**
 * A log line as a pattern with "{}" placeholders and the arguments that fill them.
 */
public final class LogEntry {
    public final String pattern;
    public final Object[] args;

    public LogEntry(String pattern, Object[] args) {
        this.pattern = pattern;
        this.args = args;
    }

    public void appendTo(MessageBuilder sink) {
        sink.formatMessage(pattern, args);
    }

    @Override
    public String toString() {
        MessageBuilder builder = new MessageBuilder();
        appendTo(builder);
        return builder.toString();
    }
}
