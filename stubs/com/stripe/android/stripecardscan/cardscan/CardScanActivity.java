// Stand-in for com.stripe.android.stripecardscan.cardscan.CardScanActivity (Stripe card scan, not served): the card scan screen, which hands its outcome back through setResult.
package com.stripe.android.stripecardscan.cardscan;

import androidx.appcompat.app.AppCompatActivity;

public class CardScanActivity extends AppCompatActivity {
}
