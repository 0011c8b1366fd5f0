package app.strategy;

import app.logging.Logger;
import app.selection.SelectionState;
import app.server.ServerUrl;
import app.ui.colors.ColorResource;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The pool of server urls that connections are made with: known urls wait queued (or pending)
 * until picked, then are active. Subclasses decide which queued urls are picked; callers lock the
 * pool itself while they change it.
 */
public abstract class UrlPool extends app.sync.LockedValue {
    public final SelectionState selection = new SelectionState();
    public final Logger logger = Logger.getLogger(getClass());
    /**
     * How many urls are used for connections at once.
     */
    public int maxSize = 1;

    /**
     * Picks at most limit urls out of queue; active holds the urls already in use.
     */
    public abstract List select(int limit, LinkedHashSet queue, LinkedHashSet active);

    public final List pickUrls(int limit, LinkedHashSet queued, LinkedHashSet active) {
        return select(limit, queued, active);
    }

    public final boolean isConnected(ServerUrl url) {
        return selection.getActive().contains(url);
    }

    /**
     * Counts of the pool: resId holds the queued urls, color the active ones.
     */
    public final ColorResource getLimits() {
        synchronized (selection) {
            return new ColorResource(selection.getQueued().size(), selection.getActive().size(), true);
        }
    }

    /**
     * Sets how many urls the pool should hold queued; true when that changed, so that urls must be
     * fetched again.
     */
    public final boolean needsUpdate(int limit) {
        return selection.setLimit(limit);
    }

    /**
     * The urls in use for connections.
     */
    public final List<ServerUrl> getAllUrls() {
        synchronized (selection) {
            return new ArrayList<ServerUrl>(selection.getActive());
        }
    }
}
