/*
 * Defines a trace writer: key/value and message entries, sampling, start/stop, and clearing.
 */
package app.provider;

public interface LogWriter {
    void clearAll();

    void logKeyValue(String key, String value);

    void logMessage(String message);

    void setSamplingInterval(long interval);

    void start();

    void stop();
}
