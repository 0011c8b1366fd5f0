package app.logentry;

import app.text.format.MessageBuilder;

/**
 * A message pattern with "{}" placeholders and the arguments that fill them, formatted when the
 * entry is forwarded.
 */
public final class FormattedLogEntry implements LogEntry {
    public final String pattern;
    public final Object[] args;

    public FormattedLogEntry(String pattern, Object[] args) {
        this.pattern = pattern;
        this.args = args;
    }

    @Override
    public void forward(MessageBuilder builder) {
        builder.formatMessage(pattern, args);
    }
}
