package prefstate

import android.content.SharedPreferences

/** The app's preferences store. */
interface AppPreferences : SharedPreferences
