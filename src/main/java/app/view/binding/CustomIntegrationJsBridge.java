/*
 * Exposes one method to JavaScript in the activity's WebView. On completion it sends
 * EventConsumer(2) through the activity's connector. It does nothing while the activity is
 * finishing.
 */
package app.view.binding;

import android.webkit.JavascriptInterface;

import analytics.EventConsumer;

import app.presentation3.ControllerActivity;

import com.lanviren.taxi.android.presentation.view.CustomIntegrationActivity;

public final class CustomIntegrationJsBridge {
    public final /* synthetic */ CustomIntegrationActivity activity;

    public CustomIntegrationJsBridge(CustomIntegrationActivity customIntegrationActivity) {
        this.activity = customIntegrationActivity;
    }

    @JavascriptInterface
    public final void onDeliveryCompleted() {
        ControllerActivity controllerActivity = this.activity;
        // Skips the event once the activity is finishing.
        if (!controllerActivity.isFinishing()) {
            controllerActivity.withConnector(new EventConsumer(2));
        }
    }
}
