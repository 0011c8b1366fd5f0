/*
 * Success callback for LazyFetcher loads that copies the MapProvider of the delegate that served
 * the call into the owner's result field. Kind 0 reads the primary delegate, and every other kind
 * reads the fallback through resolveDelegate.
 */
package app.loading;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import app.util4.CollectionUtils;

public final class ResultHandler implements Consumer<List> {
    public final int kind;
    public final LazyFetcher owner;

    public ResultHandler(LazyFetcher owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(List list) {
        switch (kind) {
            case 0:
                // The primary delegate is obtained again through getOrCreate rather than assumed
                // to be non-null.
                owner.current = (Fetcher) CollectionUtils.getOrCreate(owner.current, owner.primarySupplier);
                owner.result = (owner.current).getResult();
                break;
            case 1:
                owner.result = (owner.resolveDelegate()).getResult();
                break;
            default:
                owner.result = (owner.resolveDelegate()).getResult();
                break;
        }
    }
}
