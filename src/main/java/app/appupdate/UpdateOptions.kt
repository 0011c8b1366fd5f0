package app.appupdate

/**
 * How an update flow is to be started: immediate (the app waits for the update) or flexible (it
 * downloads in the background).
 */
class UpdateOptions(@JvmField val immediate: Boolean)
