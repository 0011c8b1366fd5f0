// Stand-in for Play In-App Review's ReviewInfo as its obfuscated internals use it (com.google.android.play:review; the served 2.0.1 keeps these members package-private).
package review

/** What a review request returned; launching the review flow needs it. */
abstract class ReviewInfo
