/*
 * Implements the key-value store on the app's default shared preferences. Each write uses a fresh
 * editor and is applied asynchronously.
 */
package app.support

import android.content.Context
import android.content.SharedPreferences
import app.platform.compat.TextFieldStringSetter
import app.platform.compat.ViewActionFunction
import androidx.preference.PreferenceManager as PreferenceUtils
import storage.KeyValueStore

class SharedPreferencesStore(context: Context): KeyValueStore {
    val preferences: SharedPreferences = PreferenceUtils.getDefaultSharedPreferences(context)
    /**
     * Returns null when the key is absent.
     */
    override fun getString(key:String):String? {
        return preferences.getString(key,null)
    }

    override fun clear() {
        val editor = preferences.edit()
        editor.clear()
        editor.apply()
    }

    override fun remove(key:String) {
        // The action performs the edit on the editor. Then apply writes it without blocking, while
        // reads see the change in memory right away.
        val action = TextFieldStringSetter(key,11)
        val editor = preferences.edit()
        action.invoke(editor)
        editor.apply()
    }

    override fun putString(key:String , value:String?) {
        val action = ViewActionFunction(10,key,value)
        val editor = preferences.edit()
        action.invoke(editor)
        editor.apply()
    }
}
