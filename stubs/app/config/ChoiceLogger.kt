// Stand-in for Firebase Remote Config's Personalization (firebase-config, not served with the
// measurement connector it needs): the analytics it logs arm choices to, and the choice last
// logged for each parameter key (MultiTaskRunnable kind 11 logs each choice once).
package app.config

import app.analytics.Tracker
import com.google.firebase.inject.Provider
import java.util.Collections

class ChoiceLogger(@JvmField val trackerProvider: Provider<Tracker?>) {
    /** Parameter key to the choice id last logged for it. */
    @JvmField
    val loggedChoices: MutableMap<String, String> = Collections.synchronizedMap(HashMap())
}
