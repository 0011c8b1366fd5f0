package app.sdk

import com.facebook.FacebookSdk

/**
 * The instrumentation SDK's application id, as the Facebook SDK was initialised with it.
 */
object AppContext {
    @JvmStatic
    fun getAppId(): String = FacebookSdk.getApplicationId()
}
