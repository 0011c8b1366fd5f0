package logentry;

import app.text.format.Formattable;
import app.text.format.MessageBuilder;

/**
 * A log entry whose text is written only when a log sink takes it, so building the text costs
 * nothing when the level is off.
 */
public interface JobSink extends Formattable {
    void writeTo(MessageBuilder builder);

    @Override
    default void formatTo(MessageBuilder sb) {
        writeTo(sb);
    }
}
