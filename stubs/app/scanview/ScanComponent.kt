// Stand-in for Stripe card scan's scan-flow component (com.stripe.android.stripecardscan internals, not served): a part of the scan whose class name tags its log.
package app.scanview

interface ScanComponent
