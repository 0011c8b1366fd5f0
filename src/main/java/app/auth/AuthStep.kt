package app.auth

import android.util.Log
import app.checkout.Navigator
import app.core.TracedComponent
import app.screen.Transition

/**
 * A step of the sign-in flow; it opens its pages through the manager's navigator and traces each
 * page it shows.
 */
abstract class AuthStep(@JvmField val manager: AuthManager) {
    fun getNavigator(): Navigator = manager.services.navigator

    fun trace(page: String, requestCode: Int?, transition: Transition) {
        Log.v(javaClass.simpleName, TracedComponent.formatCall("View", page, arrayOf<Any?>(requestCode, transition)))
    }
}
