// Stand-in for Play Core's task exception with an error code (com.google.android.play:core-common internals, obfuscated in the served release).
package com.google.android.gms.common.api

/** A Play service call that failed with [errorCode]; [kind] tells the service. */
class PlayServiceException(@JvmField val errorCode: Int, @JvmField val kind: Int) :
    Exception("Play service error: $errorCode")
