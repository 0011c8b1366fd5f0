package fallback

import app.cache2.SelectionCallable
import dns.url.FallbackUrlHelper
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Supplier

/**
 * Kind 0 supplies the optional entity id an order is prepared for (FetchTask's prepared-order
 * lookup, then ErrorResumeHandler kind 23): the helper's active primary id, as SelectionCallable
 * kind 0 reads it (empty before the first preparation).
 */
class FallbackUrlSupplier(@JvmField val helper: Any?, @JvmField val kind: Int) : Supplier<SingleSource<Any>> {
    override fun get(): SingleSource<Any> {
        return Single.fromCallable(SelectionCallable(helper as FallbackUrlHelper, 0))
    }
}
