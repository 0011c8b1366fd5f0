/*
 * Web view client shared by two screens: kind 0 serves the custom integration activity, and any
 * other kind serves the card 3-D Secure activity, with host cast to that class on each callback.
 * For kind 0, every link is kept out of the web view and handled by processRedirect. For the 3-D
 * Secure screen, page starts and finishes turn its progress indicator on and off.
 */
package app.view.binding

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.presentation3.ControllerActivity
import com.lanviren.taxi.android.presentation.credit_card.card3DS.Card3DSecureActivity
import com.lanviren.taxi.android.presentation.view.CustomIntegrationActivity
import app.intents.IntentLauncher

class WebViewClientAdapter(private val host: ControllerActivity, private val kind: Int) : WebViewClient() {
    /**
     * Other kinds ask the activity's resultHandler. When it is null this returns false, so the web
     * view loads the URL itself.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        return when (kind) {
            0 -> processRedirect(host as CustomIntegrationActivity, url)
            else -> {
                (host as Card3DSecureActivity).resultHandler
                    ?.invoke(url) ?: false
            }
        }
    }

    /**
     * The older string overload reaches processRedirect only for kind 0, and other kinds get the
     * default behaviour.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
        return when (kind) {
            0 -> processRedirect(host as CustomIntegrationActivity, url)
            else -> {
                super.shouldOverrideUrlLoading(view, url)
            }
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        when (kind) {
            0 -> {
                super.onPageStarted(view, url, favicon)
            }
            else -> {
                super.onPageStarted(view, url, favicon)
                (host as Card3DSecureActivity).showProgress(true)
            }
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        when (kind) {
            0 -> {
                super.onPageFinished(view, url)
            }
            else -> {
                super.onPageFinished(view, url)
                (host as Card3DSecureActivity).showProgress(false)
            }
        }
    }

    // Phone links open the dialer; any other URL goes to the activity's listener.
    private fun processRedirect(activity: CustomIntegrationActivity, url: String): Boolean {
        // For example, "tel:+123" dials "+123".
        if (url.startsWith("tel:")) {
            IntentLauncher.dial(activity, url.substringAfter("tel:"))
        } else {
            activity.resultConsumer?.accept(url)
        }
        // Always true, so the web view never loads these URLs itself, even when resultConsumer is
        // null.
        return true
    }
}
