package app.dispatch3

/** Where a deferred task was dispatched from; LoginController's task constructor takes it along. */
interface DispatchSource
