/*
 * Hosts a WebView inside a toolbar layout laid out edge to edge. It enables JavaScript and DOM
 * storage and exposes a bridge object to the page. Back presses walk the page history before they
 * close the activity. The resultConsumer field is left for other code to set.
 */
package com.lanviren.taxi.android.presentation.view

import android.os.Bundle
import android.webkit.WebView
import app.presentation3.ControllerActivity
import app.view.binding.CustomIntegrationFactory
import app.view.binding.CustomIntegrationJsBridge
import app.view.binding.WebViewClientAdapter
import com.lanviren.taxi.android.R
import integration.CustomIntegrationHost
import java.util.function.Consumer
import ui.IntentLauncher

class CustomIntegrationActivity :
    ControllerActivity(),
    CustomIntegrationHost {

    val integrationPart1 by lazy(LazyThreadSafetyMode.NONE, CustomIntegrationFactory(this, 1))
    val integrationPart2 by lazy(LazyThreadSafetyMode.NONE, CustomIntegrationFactory(this, 2))
    val integrationPart0 by lazy(LazyThreadSafetyMode.NONE, CustomIntegrationFactory(this, 0))

    lateinit var webView: WebView

    private val webViewClientAdapter = WebViewClientAdapter(this, 0)

    override fun onCreate(sis: Bundle?) {
        super.onCreate(sis)

        IntentLauncher.setEdgeToEdgeLayout(this, R.layout.activity_web_with_toolbar)

        webView = findViewById(R.id.web)!!
        webView.setWebViewClient(webViewClientAdapter)
        val settings = webView.settings
        settings.setJavaScriptEnabled(true)
        settings.setDomStorageEnabled(true)
        // Page scripts reach CustomIntegrationJsBridge as a global named callback_delivery. On API
        // 17 and later, only its @JavascriptInterface methods are callable from the page.
        webView.addJavascriptInterface(CustomIntegrationJsBridge(this), BRIDGE_NAME)
    }

    override fun onBackPressed() {
        // Back pops one entry of web history while any remains. For example, after two in-page
        // navigations, two presses go back before a third leaves the screen.
        if (webView.canGoBack()) webView.goBack()
        else super.onBackPressed()
    }

    /**
     * This field stays null until some other code assigns it.
     */
    @JvmField
    var resultConsumer: Consumer<String>? = null

    companion object {
        const val BRIDGE_NAME = "callback_delivery"
    }
}
