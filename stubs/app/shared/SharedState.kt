// Stand-in for Stripe card scan's shared SSD OCR model state (com.stripe.android.stripecardscan, not served): one instance, held by the anchor generator.
package app.shared

class SharedState
