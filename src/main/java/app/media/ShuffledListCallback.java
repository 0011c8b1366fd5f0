package app.media;

import callbacks.ListCallback;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Given the merged url records when "shuffle_urls" is on: shuffles them in place so the records
 * are fetched, and their urls tried, in random order (ConfigurableAdapter keeps the order).
 */
public final class ShuffledListCallback implements ListCallback {
    public final int kind;

    public ShuffledListCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResult(ArrayList arrayList) {
        Collections.shuffle(arrayList);
    }
}
