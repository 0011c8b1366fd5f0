/*
 * Gives JavaScript in the 3-D Secure page a method to call when the request completes. Each call
 * forwards one fixed event to the activity that owns the bridge.
 */
package app.payment.threeds2;

import analytics.EventConsumer;

import android.webkit.JavascriptInterface;

import com.lanviren.taxi.android.presentation.credit_card.card3DS.Card3DSecureActivity;

import app.presentation3.ControllerActivity;

public final class ThreeDsJsBridge {

    public final Card3DSecureActivity activity;

    public ThreeDsJsBridge(Card3DSecureActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public final void on3dsRequestCompleted() {
        ControllerActivity controller = activity;
        // A completion that arrives while the activity is finishing is dropped, so no event is
        // sent to a closing screen.
        if (!controller.isFinishing()) {
            controller.withConnector(new EventConsumer(15));
        }
    }

}
