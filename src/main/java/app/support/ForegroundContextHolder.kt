/*
 * Pairs a Context with an Observable, keeping both as read-only properties.
 */
package app.support

import android.content.Context
import io.reactivex.rxjava3.core.Observable

class ForegroundContextHolder(
    val context: Context,
    val activityObservable: Observable<*>
)
