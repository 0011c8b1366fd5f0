// Stand-in for com.stripe.android.stripecardscan.cardimageverification.CardImageVerificationActivity
// (Stripe card scan, not served): the card-verification scan screen; leaving it ends the screen.
package com.stripe.android.stripecardscan.cardimageverification;

import android.app.Activity;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;

public class CardImageVerificationActivity extends AppCompatActivity {

    /** The user leaves the scan (its close button): the screen ends with no card verified. */
    public static void l(CardImageVerificationActivity activity, View view) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
