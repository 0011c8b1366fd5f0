package app.payment.threeds

import android.webkit.WebView
import app.ui.screen.ViewLifecycle
import app.util4.CollectionUtils
import com.lanviren.taxi.android.presentation.credit_card.card3DS.Card3DSecureActivity

class Card3DSecureWebPage(val presenter: ThreeDsPresenter) :
    ViewLifecycle {

    /** The presenter that owns this page, under the name its page events are sent through. */
    @JvmField
    val owner: ThreeDsPresenter = presenter

    var url: String? = null
    var pageBody: String? = null
    var loaded = false

    // Loads the page body if present, otherwise the url, once a view is available.
    fun loadContent() {
        // Guards against reloading when the view reattaches, since onViewAttached calls this each
        // time.
        if (loaded) return;

        // With no attached view this returns before setting loaded, so the next attach retries.
        val activity = presenter.viewHolder.cache as Card3DSecureActivity? ?: return;

        if (CollectionUtils.isNotNullOrEmpty(pageBody)) {
            // Body takes priority over url; when both are empty nothing loads, yet loaded is still
            // set.
            val pageBody = pageBody!!
            (activity.webView.value as WebView).loadDataWithBaseURL(null, pageBody, "text/html", "utf-8", null)
        } else if (CollectionUtils.isNotNullOrEmpty(url)) {
            val url = url!!
            (activity.webView.value as WebView).loadUrl(url)
        }
        loaded = true
    }

    override fun onViewAttached(value: Any?) {
        val view = value as Card3DSecureActivity
        loadContent()
        view.resultHandler = { result -> presenter.mSecureModel.onCommentResult(result) }
    }

    override fun onViewDetached(value: Any?) {
        val view = value as Card3DSecureActivity
        // Cleared on detach so results do not reach a view that is gone.
        view.resultHandler = null
    }
}
