package app.util;

import dispatch.StateListener;
import app.server.ServerUrl;

/**
 * Source of the server urls that the connection is made with: it is told which url connected and
 * which url failed for good, and is stopped when the connection is shut down.
 */
public abstract class BaseListener extends StateListener {
    public abstract void saveConnectedUrl(ServerUrl url);

    public abstract void stop();

    public abstract void removeUrl(ServerUrl url);
}
