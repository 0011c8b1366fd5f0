package fallback

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Supplier

/**
 * Kind 0 supplies the optional entity id an order is prepared for (FetchTask's prepared-order
 * lookup, then ErrorResumeHandler kind 23). The tree doesn't show where the helper keeps that id,
 * so it fails with UnsupportedOperationException until it is wired.
 */
class FallbackUrlSupplier(@JvmField val helper: Any?, @JvmField val kind: Int) : Supplier<SingleSource<Any>> {
    override fun get(): SingleSource<Any> {
        throw UnsupportedOperationException("FallbackUrlSupplier kind $kind: the prepared order's entity id isn't wired")
    }
}
