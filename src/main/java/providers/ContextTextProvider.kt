package providers

import android.content.Context

/**
 * Answers, for a named module in the given context, the depth it may use and how its cache is
 * kept.
 */
interface ContextTextProvider {

    fun getMaxDepthValue(context: Context?, name: String?): Int

    fun getCacheMode(context: Context?, name: String?, flag: Boolean): Int
}
