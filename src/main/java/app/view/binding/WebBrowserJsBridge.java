package app.view.binding;

import android.webkit.JavascriptInterface;

import analytics.EventConsumer;

import app.presentation3.ControllerActivity;

import com.lanviren.taxi.android.presentation.view.WebBrowserActivity;

/**
 * Exposes one method to JavaScript in the browser activity's WebView. When onboarding completes,
 * it sends EventConsumer(3) through the activity's connector. It does nothing while the activity
 * is finishing.
 */
public final class WebBrowserJsBridge {
    public final /* synthetic */ WebBrowserActivity activity;

    public WebBrowserJsBridge(WebBrowserActivity webBrowserActivity) {
        this.activity = webBrowserActivity;
    }

    @JavascriptInterface
    public final void onOnboardingRequestCompleted() {
        ControllerActivity controllerActivity = this.activity;
        // A finishing activity gets no event.
        if (!controllerActivity.isFinishing()) {
            controllerActivity.withConnector(new EventConsumer(3));
        }
    }
}
