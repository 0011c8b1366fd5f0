package app.model

import androidx.lifecycle.MutableLiveData

/**
 * Holds the live data whose observer MultiTaskRunnable kind 0 swaps: the old observer is removed
 * and the new one observes it forever.
 */
class Holder(@JvmField val liveData: MutableLiveData<Any?>)
