package app.cache;

import app.checkout.CancelInfo;

import java.io.File;
import java.io.IOException;

/**
 * A cache of files on disk: each entry holds valueCount files under directory; an edit writes the
 * entry's dirty files and its commit moves them over the clean ones.
 */
public final class DiskCache {
    public final File directory;
    public final int valueCount;

    public DiskCache(File directory, int valueCount) {
        this.directory = directory;
        this.valueCount = valueCount;
    }

    /**
     * Ends the edit: on success each written dirty file replaces the clean one, otherwise the dirty
     * files are dropped. Either way the entry is free for the next edit.
     */
    public static void completeEdit(DiskCache cache, CancelInfo editor, boolean success) throws IOException {
        synchronized (cache) {
            DiskCacheEditor entry = (DiskCacheEditor) editor.state;
            if (entry.currentEditor != editor) {
                throw new IllegalStateException();
            }
            // A first commit must write every value of the entry.
            if (success && !entry.readable) {
                boolean[] written = (boolean[]) editor.value;
                for (int i = 0; i < cache.valueCount; i++) {
                    if (!written[i] || !entry.dirtyFiles[i].exists()) {
                        success = false;
                        break;
                    }
                }
            }
            for (int i = 0; i < cache.valueCount; i++) {
                File dirty = entry.dirtyFiles[i];
                if (success) {
                    if (dirty.exists()) {
                        File clean = entry.cleanFiles[i];
                        if (clean.exists() && !clean.delete()) {
                            throw new IOException("failed to delete " + clean);
                        }
                        if (!dirty.renameTo(clean)) {
                            throw new IOException("failed to rename " + dirty + " to " + clean);
                        }
                    }
                } else if (dirty.exists() && !dirty.delete()) {
                    throw new IOException("failed to delete " + dirty);
                }
            }
            entry.currentEditor = null;
            if (success) {
                entry.readable = true;
            }
        }
    }
}
