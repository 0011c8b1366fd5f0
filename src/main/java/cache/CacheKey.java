package cache;

/**
 * The key an entry of a FileCache is stored under.
 */
public interface CacheKey {
}
