package dispatch;

/**
 * Listener of the session's connection run (LocationProcessor.addListener): each hook has a
 * no-op default and subclasses override the ones they need. A listener added later is replayed
 * the current state in the order onStart, onResume, onConnected, onReady, onStateChanged.
 */
public abstract class StateListener {

    public void onStart() {
    }

    public void onResume() {
    }

    public void onConnected() {
    }

    public void onReady() {
    }

    /** The session's state changed to the given one. */
    public void onStateChanged(Object state) {
    }
}
