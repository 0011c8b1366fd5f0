// Stand-in for FirebaseRemoteConfigClientException (firebase-config internals; firebase-config is not served).
package app.config.errors

class ConfigException(message: String, cause: Throwable?) : Exception(message, cause)
