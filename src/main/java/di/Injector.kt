package di

import android.app.Activity
import app.navigation2.ActivityNavigator
import app.provider.ServiceLocator
import app.support.PermissionRequester
import com.lanviren.taxi.passenger.application.PassengerApp
import java.util.Optional

/**
 * Reaches the application graph from code that has no context of its own, through the activity
 * the navigator reported last.
 */
object Injector {
    /**
     * The application's permission requester, or null while no activity has been resumed yet.
     */
    @JvmStatic
    fun permissionRequester(): PermissionRequester? {
        @Suppress("UNCHECKED_CAST")
        val current = (ActivityNavigator.currentActivitySubject.value as Optional<Activity>?)
            ?.orElse(null) ?: return null
        val locator = PassengerApp.from(current).getAppComponent().component as ServiceLocator
        return locator.permissionsHelper.get() as PermissionRequester?
    }
}
