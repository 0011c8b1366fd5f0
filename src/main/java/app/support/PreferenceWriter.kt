package app.support

import android.content.Context
import app.firebase.AppFirebase

class PreferenceWriter(context: Context) {
    val preferencesLazy = lazy { AppFirebase.getInstance(context) }
    /**
     * A null value is stored as the literal text "null", so callers cannot tell it apart from that
     * string.
     */
    fun putPreference(key:String,value:String?) {
        preferencesLazy.value.backend.putValue(key,value ?: "null" )
    }
}
