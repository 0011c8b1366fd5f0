package logformat;

import app.text.format.Formattable;
import app.text.format.MessageBuilder;

import java.io.PrintWriter;
import java.io.StringWriter;

import version.LogLevel;

/**
 * Writes one log line into a builder: the level's letter, the tag, then the message (a Formattable
 * is formatted in place of msg) and, on following lines, the throwable's stack trace.
 */
public final class LogFormatUtil {

    private LogFormatUtil() {
    }

    public static void appendLog(MessageBuilder sb, LogLevel level, String tag, String msg, Formattable obj, Throwable ex) {
        sb.appendText(level.name().substring(0, 1));
        sb.appendChar('/');
        sb.appendText(tag);
        sb.appendText(": ");
        if (obj != null) {
            obj.formatTo(sb);
        } else if (msg != null) {
            sb.appendText(msg);
        }
        if (ex != null) {
            StringWriter trace = new StringWriter();
            ex.printStackTrace(new PrintWriter(trace));
            sb.appendChar('\n');
            sb.appendText(trace.toString());
        }
    }
}
