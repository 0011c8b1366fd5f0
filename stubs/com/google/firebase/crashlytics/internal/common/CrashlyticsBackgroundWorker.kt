// Stand-in for Firebase Crashlytics' CrashlyticsBackgroundWorker (com.google.firebase.crashlytics.internal.common; Crashlytics isn't served): the worker's thread mark, which MultiTaskRunnable kind 2 sets on the worker's own thread.
package com.google.firebase.crashlytics.internal.common

class CrashlyticsBackgroundWorker {
    /** True on the worker's own thread once its first task has run there. */
    @JvmField
    val isExecutorThread = ThreadLocal<Boolean>()
}
