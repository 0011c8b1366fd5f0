/*
 * Holds one process-wide CompletableSubject, created at class load and never replaced.
 */
package app.context

import io.reactivex.rxjava3.subjects.CompletableSubject

object ReadySubjectHolder {
    @JvmField
    val readySubject: CompletableSubject = CompletableSubject.create()
}
