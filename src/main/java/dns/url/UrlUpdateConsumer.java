/*
 * RxJava consumers bound to one UrlManager and chosen by mode: reload from remote config, log a
 * url list under one of two labels, or push a url list into the pool's selection.
 */
package dns.url;

import app.selection.SelectionState;

import app.strategy.UrlPool;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.LinkedHashSet;
import java.util.List;

public final class UrlUpdateConsumer implements Consumer {
    public final int mode;
    public final UrlManager owner;

    public UrlUpdateConsumer(UrlManager urlManager, int i) {
        this.mode = i;
        this.owner = urlManager;
    }

    @Override
    public void accept(Object obj) {
        switch (this.mode) {
            case 0:
                // Ignores the emitted value; any emission triggers a full reload.
                this.owner.reloadUrls();
                return;
            case 1:
                UrlManager urlManager = this.owner;
                urlManager.getClass();
                UrlManager.logUrls("Aggregated available urls", (List) obj);
                return;
            case 2:
                UrlPool pool = (UrlPool) this.owner.connections.pool;
                // Copying into a LinkedHashSet drops duplicates while keeping list order; the
                // selection is then updated under the pool's lock, the same lock the slot-filling
                // step holds.
                LinkedHashSet urls = new LinkedHashSet((List) obj);
                synchronized (pool) {
                    ((SelectionState) pool.selection).updateItems(urls);
                }
                return;
            default:
                UrlManager urlManager2 = this.owner;
                urlManager2.getClass();
                UrlManager.logUrls("Urls for connection set to", (List) obj);
                return;
        }
    }
}
