package app.sdk

import android.content.Context
import com.facebook.FacebookSdk
import java.util.concurrent.Executor

/**
 * The instrumentation SDK's statics, as the Facebook SDK was initialised with them: its
 * application id, application context and executor.
 */
object AppContext {
    @JvmStatic
    fun getAppId(): String = FacebookSdk.getApplicationId()

    @JvmStatic
    fun getApplicationId(): String = FacebookSdk.getApplicationId()

    @JvmStatic
    fun applicationId(): String = FacebookSdk.getApplicationId()

    @JvmStatic
    fun getContext(): Context = FacebookSdk.getApplicationContext()

    @JvmStatic
    fun context(): Context = FacebookSdk.getApplicationContext()

    @JvmStatic
    fun applicationContext(): Context = FacebookSdk.getApplicationContext()

    @JvmStatic
    fun getExecutor(): Executor = FacebookSdk.getExecutor()

    /**
     * Whether the user limited event and data usage for this application (the SDK's stored flag).
     */
    @JvmStatic
    fun isEnabled(context: Context): Boolean = FacebookSdk.getLimitEventAndDataUsage(context)
}
