package cache;

import app.switchmap.MultiTypeHolder;

import java.io.File;

/**
 * A cache of entries kept in files: put stores an entry under its key, getFile finds the file that
 * holds it (null when there is none).
 */
public interface FileCache {
    void put(CacheKey key, MultiTypeHolder value);

    File getFile(CacheKey key);
}
