package app.media

import android.content.SharedPreferences

/** Owner of the preferences that a side-menu setting is stored in. */
interface SideMenuPresenter {
    fun prefs(): SharedPreferences
}
