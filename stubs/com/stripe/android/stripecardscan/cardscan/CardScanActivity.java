// Stand-in for com.stripe.android.stripecardscan.cardscan.CardScanActivity (Stripe card scan, not served): the card scan screen, which hands its outcome back through setResult.
package com.stripe.android.stripecardscan.cardscan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import app.cardscan.ViewFinderBackground;
import com.stripe.android.camera.framework.StatTracker;
import com.stripe.android.stripecardscan.scanui.CancellationReason;
import com.stripe.android.stripecardscan.scanui.ScanResultListener;
import kotlin.Lazy;
import kotlin.LazyKt;

public class CardScanActivity extends AppCompatActivity {

    /** Tracks how the scan ended. */
    public final StatTracker scanStat = new StatTracker("scan_activity");

    /** Hands a failed or canceled scan back to the caller as a canceled result under "result". */
    public final ScanResultListener resultListener = new ScanResultListener() {
        @Override
        public void failed(Throwable cause) {
            setResult(Activity.RESULT_CANCELED, new Intent().putExtra("result", cause));
        }

        @Override
        public void userCanceled(CancellationReason reason) {
            setResult(Activity.RESULT_CANCELED, new Intent().putExtra("result", (android.os.Parcelable) reason));
        }
    };

    /** The dimmed backdrop around the view finder, made on first use. */
    public final Lazy<View> viewFinderBackgroundView = LazyKt.lazy(() -> new ViewFinderBackground(this));

    /** The window the card is held in, made on first use. */
    public final Lazy<View> viewFinderWindowView = LazyKt.lazy(() -> new View(this));

    /** Starts the camera feed for the scan; the stand-in has no camera, so nothing starts. */
    public void startCameraAdapter() {
    }

    /** Ends the scan screen. */
    public void closeScanner() {
        finish();
    }
}
