package logentry;

import app.text.format.MessageBuilder;

/**
 * A log line given as a pattern and its arguments; each "{}" of the pattern takes the next
 * argument when the line is written.
 */
public final class LogMessage implements JobSink {
    public final String pattern;
    public final Object[] args;

    public LogMessage(String pattern, Object[] args) {
        this.pattern = pattern;
        this.args = args;
    }

    @Override
    public void writeTo(MessageBuilder builder) {
        builder.formatMessage(pattern, args);
    }

    @Override
    public String toString() {
        MessageBuilder builder = new MessageBuilder();
        writeTo(builder);
        return builder.toString();
    }
}
