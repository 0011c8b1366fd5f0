/*
 * Stores user properties in Firebase Analytics, fetching its instance on first use and writing a
 * null value as the text "null".
 */
package app.support

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

class PreferenceWriter(context: Context) {
    val preferencesLazy = lazy { FirebaseAnalytics.getInstance(context) }
    fun putPreference(key:String,value:String?) {
        preferencesLazy.value.setUserProperty(key,value ?: "null" )
    }
}
