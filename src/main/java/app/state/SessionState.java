package app.state;

import app.proto3.Message2;

/**
 * Wrapper that a MessageContainer keeps per object id: the latest message for the object, how many
 * other wrappers refer to it, and whether it may be dropped once nothing refers to it.
 */
public abstract class SessionState {
    public Message2 message;
    public int refCount;
    public boolean disposed;

    /** Stores the new message; subclasses that derive state from it override this and call super. */
    public void updateMessage(Message2 message) {
        this.message = message;
    }
}
