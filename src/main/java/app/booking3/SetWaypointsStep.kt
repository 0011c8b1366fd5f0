/*
 * A step for editing drop-off waypoints, shown from the bottom and with its close button set as a
 * cross. It skips itself when region info is loaded, the destination is not REQUIRED, and the flag
 * computed through RegionInfoSupplier is true. MultiOrderStep's summary variant calls this step's
 * shouldSkip to decide its own close button and exit direction.
 */
package app.booking3

import home.OrderScreen
import app.checkout.Navigator
import app.navigation.passenger.PassengerNavigator
import app.observers.TransitionType
import app.presenter.state.PickupDestinationState
import app.region.RegionInfoContainer
import app.region.RegionInfoSupplier
import app.messages.RequirementLevel
import app.trips.NavigationHost
import app.ui.colors.ColorResource
import ui.stops.StopEditorPresenter
import app.util4.CollectionUtils
import jalrinia.TimeConverter
import version.LogLevel

class SetWaypointsStep(navigator: Navigator, host: OrderScreen) :
    ChildShowTransaction(navigator, host) {
    /**
     * Never changes, so the first check in shouldSkip always passes and createChildRouter always
     * sends true.
     */
    val closeButtonAsCross: Boolean = true

    override fun shouldSkip(): Boolean {
        val info = TimeConverter.regionInfoOf(host.orderStreamController)
        // False for a missing or EMPTY container; for any other container, !! requires a response.
        val hasJustDropoffRequired: Boolean =
            info != null && info != RegionInfoContainer.EMPTY && info.regionInfoResponse!!.info.destinationAddressMode == RequirementLevel.REQUIRED
        // the computed flag is cached back on the container
        val hasJustDropoff: Boolean =
            (info != null && info != RegionInfoContainer.EMPTY && (CollectionUtils.valueOrCompute(
                info.cachedFlag,
                RegionInfoSupplier(info, 1)
            ) as Boolean).also { info.cachedFlag = it })
        // Example: a REQUIRED destination keeps the step whatever the flag says; any other mode
        // skips the step only when the flag is true.
        if (closeButtonAsCross && !hasJustDropoffRequired && hasJustDropoff) {
            return true
        }
        return false
    }

    override fun describe(): String? {
        return "SetWaypointsStep"
    }

    override fun createChildRouter(): Navigator {
        var side: Navigator = StopEditorPresenter(router.registry, host.orderStreamController, ColorResource(4))
        // The presenter gets the cross style before it is returned to the caller.
        side.sendActionWithPayload(PickupDestinationState.SET_CLOSE_BUTTON_AS_CROSS, closeButtonAsCross)
        return side
    }


    /**
     * Logs the call, then shows the waypoints page with FROM_BOTTOM; navigationHost must be a
     * PassengerNavigator.
     */
    override fun setupChild(index: Int, navigationHost: NavigationHost?) {
        router.log.write(
            LogLevel.TRACE, null,
            Navigator.formatCallLog(
                "ChildManager", "showEditWaypointsPage", index,
                TransitionType.FROM_BOTTOM
            )
        )
        (navigationHost as PassengerNavigator).showEditWaypointsPage(
            index,
            TransitionType.FROM_BOTTOM
        )
    }
}
