/*
 * Shared launch state in a single object: a settable pending Intent, fixed action and category
 * sets, and a BehaviorSubject exposed by observeItems.
 */
package app.launch

import android.content.Intent

import app.stream.StreamProvider

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

object NullLogSink : StreamProvider<Any> {
    @JvmField
    var pendingIntent: Intent? = null

    @JvmField
    val actions: Set<String> = setOf("android.intent.action.MAIN", "android.intent.action.VIEW")

    @JvmField
    val categories: Set<String> = setOf(
        "android.intent.category.LAUNCHER",
        "android.intent.category.BROWSABLE",
        "android.intent.category.DEFAULT"
    )

    /**
     * It starts empty, so subscribers get nothing until a value is pushed, then the latest value
     * on subscribing.
     */
    @JvmField
    val subject: BehaviorSubject<Any> = BehaviorSubject.create<Any>()

    override fun observeItems(): Observable<Any> = subject
}
