package app.dispatch3

/** One task of a DispatchGroup (the default group holds a single one). */
class DispatchTask
