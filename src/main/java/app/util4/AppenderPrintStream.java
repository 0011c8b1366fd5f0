package app.util4;

import java.io.PrintStream;

/**
 * A print stream that forwards every printed line to a message builder.
 */
public final class AppenderPrintStream extends PrintStream {
	public final app.text.format.MessageBuilder appender;

	public AppenderPrintStream(java.io.OutputStream result, app.text.format.MessageBuilder appender) {
		super(result);
		this.appender = appender;
	}

	/**
	 * Each print call is treated as a whole line and gets its own newline.
	 */
	@Override
	public final void print(String text) {
		this.appender.appendable.append(text);
		this.appender.writeText("\n");
	}

	@Override
	public final void println(String text) {
		this.appender.appendable.append(text);
		this.appender.writeText("\n");
	}
}
