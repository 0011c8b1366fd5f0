// Stand-in for com.stripe.android.stripecardscan.cardscan.CardScanActivity (Stripe card scan, not served): the card scan screen, which hands its outcome back through setResult.
package com.stripe.android.stripecardscan.cardscan;

import android.app.Activity;
import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;
import com.stripe.android.camera.framework.StatTracker;
import com.stripe.android.stripecardscan.scanui.CancellationReason;
import com.stripe.android.stripecardscan.scanui.ScanResultListener;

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

    /** Ends the scan screen. */
    public void closeScanner() {
        finish();
    }
}
