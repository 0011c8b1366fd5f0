package com.lanviren.taxi.android.presentation.credit_card.card3DS

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import app.datastore.PainterFactoryLambda
import app.payment.threeds2.ThreeDsJsBridge
import app.presentation3.NavigationActivity
import app.view.binding.WebViewClientAdapter
import com.lanviren.taxi.android.R
import ui.IntentLauncher

/**
 * Shows the card issuer's 3-D Secure page. Redirects go to [resultHandler] (set by the page's
 * presenter while attached); the page reports completion through the JavaScript bridge.
 */
class Card3DSecureActivity : NavigationActivity() {

    /** The page's WebView; read only after onCreate has set the layout. */
    val webView: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE) { PainterFactoryLambda(this, 27).invoke() }

    /** Decides whether a redirect URL ends the challenge; null lets the WebView load it. */
    var resultHandler: ((String) -> Boolean)? = null

    private val webViewClientAdapter = WebViewClientAdapter(this, 1)
    private var progressBar: ProgressBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IntentLauncher.setEdgeToEdgeLayout(this, R.layout.activity_card_3ds)
        val web = webView.value as WebView
        web.setWebViewClient(webViewClientAdapter)
        val settings = web.settings
        // The issuer pages run scripts and keep state in DOM storage.
        settings.setJavaScriptEnabled(true)
        settings.setDomStorageEnabled(true)
        web.addJavascriptInterface(ThreeDsJsBridge(this), BRIDGE_NAME)
    }

    /** Shows a spinner over the page while it loads, and hides it when it is done. */
    fun showProgress(show: Boolean) {
        var bar = progressBar
        if (bar == null) {
            if (!show) return
            val content = findViewById<ViewGroup>(android.R.id.content) ?: return
            bar = ProgressBar(this).apply { isIndeterminate = true }
            content.addView(
                bar,
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                )
            )
            progressBar = bar
        }
        bar.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Back walks the page history first and leaves the challenge only when there is none. */
    override fun onBackPressed() {
        val web = if (webView.isInitialized()) webView.value as WebView else null
        if (web != null && web.canGoBack()) web.goBack() else super.onBackPressed()
    }

    companion object {
        /** Name under which the 3-D Secure page script finds the bridge object. */
        const val BRIDGE_NAME = "callback_3ds"
    }
}
