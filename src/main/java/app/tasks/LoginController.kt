package app.tasks

/**
 * The outcome of a sign-in call, kept for BackgroundTask kind 0, which hands [result] back from
 * call().
 */
class LoginController(@JvmField val result: Any?)
