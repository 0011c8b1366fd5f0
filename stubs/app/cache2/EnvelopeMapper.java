// Stand-in for firebase-config's ConfigCacheClient in-memory update (firebase-config internals, not served): once written, the config is the cached one.
package app.cache2;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.config.CacheEntry;
import app.config.ConfigSource;

public final class EnvelopeMapper implements SuccessContinuation {
    public final ConfigSource source;
    public final CacheEntry entry;

    public EnvelopeMapper(ConfigSource source, CacheEntry entry) {
        this.source = source;
        this.entry = entry;
    }

    @Override
    public Task then(Object unused) {
        source.put(entry);
        return Tasks.forResult(entry);
    }
}
