package common;

/**
 * A value read once from its owner's cache: loaded tells whether the read has happened, cached
 * holds what it gave (null when nothing was stored).
 */
public final class CacheEntry {
    public final Object owner;
    public boolean loaded;
    public Object cached;

    public CacheEntry(Object owner) {
        this.owner = owner;
    }
}
