/*
 * Hosts a WebView with JavaScript and DOM storage enabled, a chrome client built with the injected
 * permission requester, and a JavaScript bridge. Back steps through the page history before it
 * closes the screen.
 */
package com.lanviren.taxi.android.presentation.view

import com.lanviren.taxi.android.R
import android.os.Bundle
import android.webkit.WebView
import app.presentation3.ControllerActivity
import di.Injector
import ui.IntentLauncher
import webview.BrowserWebViewClient
import app.view.binding.WebBrowserJsBridge
import app.view.binding.WebPermissionChromeClient

class WebBrowserActivity : ControllerActivity() {

    /**
     * Assigned only in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IntentLauncher.setLayout(this, R.layout.activity_web_browser)
        webView = findViewById(R.id.web_view)!!
        webView.webViewClient = BrowserWebViewClient()
        // The !! makes onCreate throw if the injector returns no permission requester.
        val permissionsManager = Injector.permissionRequester()!!
        webView.webChromeClient = WebPermissionChromeClient(permissionsManager)
        with(webView.settings) {
            javaScriptEnabled = true
            domStorageEnabled = true
        }
        // Page scripts reach the bridge under this name, which works only because JavaScript was
        // enabled above.
        webView.addJavascriptInterface(WebBrowserJsBridge(this), "callback_stripe_connect_onboarding")
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
