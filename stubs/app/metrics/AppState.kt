// Stand-in for Firebase Performance Monitoring's ApplicationProcessState (firebase-perf, not
// served): the app's process state a metric is logged in.
package app.metrics

enum class AppState {
    APPLICATION_PROCESS_STATE_UNKNOWN,
    FOREGROUND,
    BACKGROUND,
    FOREGROUND_BACKGROUND
}
