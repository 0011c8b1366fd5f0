package app.tasks3

import callbacks.ErrorCallback

/**
 * A config fetch that reports its failure to [errorCallback]; TaskRunner kind 0 hands the fetch's
 * error on to it from the thread the task is posted to.
 */
class ConfigFetcher(@JvmField val errorCallback: ErrorCallback)
