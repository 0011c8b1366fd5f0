package connection;

/**
 * The setup that the url manager builds for connections from remote settings: how seed, remote
 * and fallback urls are merged, the pool the urls are picked from, what is told of each merged
 * list, and how many urls are probed at once.
 */
public final class ConnectionSelectionHost {
    public final Object mergeStrategy;
    public final Object pool;
    public final Object listCallback;
    public final int limit;

    public ConnectionSelectionHost(Object mergeStrategy, Object pool, Object listCallback, int limit) {
        this.mergeStrategy = mergeStrategy;
        this.pool = pool;
        this.listCallback = listCallback;
        this.limit = limit;
    }
}
