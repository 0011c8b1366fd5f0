package app.cache;

import java.io.File;

/**
 * One entry of a {@link DiskCache}: its clean files (the committed values) and dirty files (the
 * values being written), and the editor that holds it while an edit is open.
 */
public final class DiskCacheEditor {
    public final String key;
    public final File[] cleanFiles;
    public final File[] dirtyFiles;
    /** True once a value of this entry has been committed. */
    public boolean readable;
    /** The open edit of this entry, or null. */
    public Object currentEditor;

    public DiskCacheEditor(DiskCache cache, String key) {
        this.key = key;
        this.cleanFiles = new File[cache.valueCount];
        this.dirtyFiles = new File[cache.valueCount];
        for (int i = 0; i < cache.valueCount; i++) {
            cleanFiles[i] = new File(cache.directory, key + "." + i);
            dirtyFiles[i] = new File(cache.directory, key + "." + i + ".tmp");
        }
    }
}
