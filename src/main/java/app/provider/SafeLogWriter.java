/*
 * Wraps a LogWriter so that any Throwable it raises is logged instead of thrown. The tags map is
 * the sessions map shared by every writer from one provider.
 */
package app.provider;

public final class SafeLogWriter {
    public final app.logging.Logger logger;
    public final app.provider.LogWriter writer;
    public final java.util.Map tags;

    public SafeLogWriter(app.provider.LogWriter writer, java.util.Map tags) {
        super();
        this.logger = app.logging.Logger.forClass(SafeLogWriter.class);
        this.writer = writer;
        this.tags = tags;
    }

    public final void setSamplingInterval(long interval) {
        try {
            this.writer.setSamplingInterval(interval);
        }
        catch(Throwable e) {
            this.logger.error(e);
        }
    }

    /**
     * With a message, the level is written as the key and the message as its value. A null message
     * writes the level alone through logMessage.
     */
    public final void write(String level, String message) {
        app.provider.LogWriter writer = this.writer;
        try {
            if(message != null) {
                writer.logKeyValue(level, message);
            }
            else {
                writer.logMessage(level);
            }
        }
        catch(Throwable e) {
            this.logger.error(e);
        }
    }

    public final void close() {
        java.util.Map tags = this.tags;
        try {
            if(!tags.isEmpty()) {
                // If this forEach throws, stop below is skipped; the error is only logged.
                tags.forEach(new app.checkout.DispatchingConsumer(this, 14));
            }

            this.writer.stop();
        }
        catch(Throwable e) {
            this.logger.error(e);
        }
    }
}
