package app.context

/**
 * Whether a service the app depends on can be used: available, failed, or failed in a way the
 * user can resolve (install or update it).
 */
enum class DataState {
    AVAILABLE,
    ERROR,
    ERROR_USER_RESOLVABLE
}
