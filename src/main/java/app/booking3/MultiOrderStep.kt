/*
 * One class serves three order-flow pages chosen by variant: 0 confirms the pickup, 1 edits
 * drop-off waypoints, and any other value shows the order summary. Each override switches on
 * variant, and any case it does not handle falls through to ChildShowTransaction. The overrides
 * read the host's order stream controller, its driver pool and the latest region info from
 * driversObservable. The summary variant looks back at a preceding SetWaypointsStep to choose its
 * close button and exit direction.
 */
package app.booking3

import home.OrderScreen
import app.checkout.Navigator
import app.rx.DisposableUtils
import app.messages.RegionInfoResponse
import app.messages.RequirementLevel
import app.navigation.passenger.PassengerNavigator
import app.observers.TransitionType
import app.availability.OrderStreamController
import app.route.Route
import app.presenter.state.ServiceEventType
import app.region.RegionInfoContainer
import app.trips.NavigationHost
import app.ui.colors.ColorResource
import ui.stops.StopEditorPresenter
import jalrinia.TimeConverter
import version.LogLevel

class MultiOrderStep(navigator: Navigator, host: OrderScreen, variant: Int) :
    ChildShowTransaction(navigator, host), OrderRouter {
    /**
     * Fixed at construction; 0, 1 and every other value select the three pages, so values above 2
     * behave like 2.
     */
    val variant: Int

    init {
        this.variant = variant
    }

    /**
     * Variant 1 calls super.onStop after its checks, but not without a stream (shouldSkip reads
     * it). A null stream or a missing regionInfoResponse is only logged.
     */
    override fun onStop() {
        when (variant) {
            1 -> {
                val orderStream: OrderStreamController? = host.orderStreamController
                if (orderStream == null) {
                    log.error("DropoffLocationStep: stream is null when onEnd is called")
                    return
                } else if ((DisposableUtils.latestValue(orderStream.driversObservable) as RegionInfoContainer).regionInfoResponse != null) {
                    // Region info is available; nothing to log.
                } else {
                    log.error("DropoffLocationStep: regionInfoResponse is null when onEnd is called")
                }
                super.onStop()
            }
            else -> super.onStop()
        }
    }

    /**
     * Any value other than 0 or 1 reports the summary step.
     */
    override fun describe(): String? {
        when (variant) {
            0 -> return "ConfirmPickupStep"
            1 -> return "DropoffLocationStep"
            else -> return "OrderSummaryStep"
        }
    }

    override fun shouldSkip(): Boolean {
        when (variant) {
            1 -> {
                val stream = host.orderStreamController
                // regionInfoOf must return a container here, since !! throws on null; only the
                // response inside it may be null.
                var regionInfo: RegionInfoResponse? = TimeConverter.regionInfoOf(stream)!!.regionInfoResponse
                if (regionInfo == null) {
                    log.warn("DropoffLocationStep: regionInfoResponse is null when shouldSkip is called")
                }
                // Show the page (return false) when region info is absent or the destination is
                // REQUIRED and the driver pool holds at most one entry. For example, REQUIRED with
                // size 1 shows the page, while size 2, or any other mode with non-null info, skips
                // it.
                if ((regionInfo == null ||
                            regionInfo.info.destinationAddressMode == RequirementLevel.REQUIRED) && stream!!.driverPool.size() <= 1
                ) {
                    return false;
                }
                return true;
            }
            else -> return super.shouldSkip()
        }
    }

    override fun onPrepare() {
        when (variant) {
            2 -> {
                val stream: OrderStreamController? = host.orderStreamController
                val pool: Route? = stream!!.driverPool
                val container: RegionInfoContainer? =
                    DisposableUtils.latestValue(stream!!.driversObservable) as RegionInfoContainer?
                if (container != null) if (container != RegionInfoContainer.EMPTY) if (container.regionInfoResponse!!.info.destinationAddressMode == RequirementLevel.HIDDEN) {
                    val routeSize: Int = pool!!.size()
                    // Points are removed from the end so the indices stay valid. With size 3 it
                    // removes index 2 and then index 1, leaving point 0. With size 0 or 1 it
                    // removes nothing.
                    if (routeSize > 1) for (pointIndex in 1 until routeSize) {
                        pool!!.removePoint(routeSize - pointIndex)
                    }
                }
                super.onPrepare()
            }
            else -> super.onPrepare()
        }
    }

    /** The order summary page's confirm: this step's condition is met. */
    override fun next() {
        enable()
    }

    /**
     * Builds the presenter for the page; only the summary case needs previousStep.
     */
    override fun createChildRouter(): Navigator {
        val side: Navigator
        when (variant) {
            0 -> side = BookingPresenter(this, router.registry, host.orderStreamController)
            1 -> side =
                StopEditorPresenter(router.registry, host.orderStreamController, ColorResource(1, 1))
            else -> {
                val previousStep = previousStep()
                val page = OrderPresenter(this, router.registry, host.orderStreamController, previousStep)
                side = page;
                // If the preceding waypoint step is still shown, the summary keeps its defaults.
                // If that step would skip itself, the summary takes the cross close button and
                // leaves with TO_BOTTOM, the reverse of the FROM_BOTTOM transition
                // SetWaypointsStep uses.
                if (previousStep is SetWaypointsStep) {
                    // shouldSkip is evaluated again here, so it reads the region info as it stands
                    // now.
                    if (!previousStep.shouldSkip()) return page
                    side.sendActionWithPayload(
                        ServiceEventType.SET_CLOSE_BUTTON_AS_CROSS,
                        true
                    )
                    side.direction = TransitionType.TO_BOTTOM
                }
            }
        }
        return side;
    }

    /**
     * Each variant first writes a trace line naming the navigator call, then makes that call with
     * RIGHT_TO_LEFT; navigationHost must be a PassengerNavigator or the cast throws.
     */
    override fun setupChild(index: Int, navigationHost: NavigationHost?) {
        when (variant) {
            0 -> router.log.write(
                LogLevel.TRACE, null,
                Navigator.formatCallLog(
                    "ChildManager", "showConfirmOrderPage", index,
                    TransitionType.RIGHT_TO_LEFT
                )
            )
            1 -> router.log.write(
                LogLevel.TRACE, null,
                Navigator.formatCallLog(
                    "ChildManager", "showEditWaypointsPage", index,
                    TransitionType.RIGHT_TO_LEFT
                )
            )
            else -> router.log.write(
                LogLevel.TRACE, null,
                Navigator.formatCallLog(
                    "ChildManager", "showOrderSummaryPage", index,
                    TransitionType.RIGHT_TO_LEFT
                )
            )
        }
        // The method chosen here is the same one the trace line above names for that variant.
        when (variant) {
            0 -> (navigationHost as PassengerNavigator).showConfirmOrderPage(
                index,
                TransitionType.RIGHT_TO_LEFT
            )
            1 -> (navigationHost as PassengerNavigator).showEditWaypointsPage(
                index,
                TransitionType.RIGHT_TO_LEFT
            )
            else -> (navigationHost as PassengerNavigator).showOrderSummaryPage(
                index,
                TransitionType.RIGHT_TO_LEFT
            )
        }
    }
}
