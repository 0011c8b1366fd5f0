/*
 * Shared Exception instances used as markers, which DispatchConsumer compares by identity rather
 * than by type.
 */
package app.update;

public interface UpdateSignals {

    Exception CANCEL_SIGNAL = new Exception();

    Exception SKIP_SIGNAL = new Exception();

    Exception ERROR_ON_REQUEST = new Exception();

}
