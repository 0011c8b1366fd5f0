/*
 * Routes view attach and detach callbacks to one of several targets picked by kind, so one
 * ViewLifecycle class serves six screens. Kinds 1, 2 and 4 follow one pattern: attach stores the
 * order model in the presenter's currentOrder and then registers this adapter on its screen, and
 * detach unregisters it and clears currentOrder. Kind 0 forwards both events to a side-menu
 * controller, kind 3 passes the attached value to a Consumer and ignores detach, and kind 5 sets
 * or clears a trip presenter's side menu. Any other kind does nothing. The casts only hold when
 * target and value match the kind given to the constructor.
 */
package app.checkout

import app.booking2.WaypointPresenter
import app.booking2.WaypointPresenter2
import app.booking3.BookingPresenter
import app.order.presenter.TripPresenter
import app.observers.SideMenuView as MenuView
import app.observers.ControllerView as OrderModel
import app.ui.screen.ViewLifecycle
import com.lanviren.taxi.passenger.view.PassengerTripActivity
import java.util.function.Consumer

class CallbackAdapter : ViewLifecycle {
    /**
     * Picks the branch in both callbacks and so fixes the type target must have.
     */
    @JvmField
    val kind: Int
    @JvmField
    val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    private fun ignore(ignored: Any?) = Unit

    override fun onViewDetached(value: Any?) {
        when (kind) {
            0 -> (target as SideMenuController).detachMenu(value as MenuView)
            1 -> {
                val presenter = target as WaypointPresenter
                // Unregisters the same instance that attach added, then drops the order so the
                // presenter holds no stale model.
                presenter.screen.removeListener(this)
                presenter.currentOrder.update(null)
            }
            2 -> {
                val presenter = target as WaypointPresenter2
                presenter.screen.removeListener(this)
                presenter.currentOrder.update(null)
            }
            3 -> {
            }
            4 -> {
                val presenter = target as BookingPresenter
                presenter.screen.removeListener(this)
                presenter.currentOrder.update(null)
            }
            // Clears the menu that the kind 5 attach branch set from the activity.
            5 -> (target as TripPresenter).sideMenuController.setSideMenu(null)
            else -> {
                // nothing to release for this screen
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewAttached(value: Any?) {
        when (kind) {
            0 -> (target as SideMenuController).attachMenu(value as MenuView)
            1 -> {
                val order = value as OrderModel
                val presenter = target as WaypointPresenter
                presenter.currentOrder.update(order)
                // The order is stored first, so currentOrder is already set once this adapter is
                // registered.
                presenter.screen.addListener(true, this)
            }
            2 -> {
                val order = value as OrderModel
                val presenter = target as WaypointPresenter2
                presenter.currentOrder.update(order)
                presenter.screen.addListener(true, this)
            }
            // The value is passed on unchecked, and the kind 3 detach branch has nothing to undo.
            3 -> (target as Consumer<Any?>).accept(value)
            4 -> {
                val order = value as OrderModel
                val presenter = target as BookingPresenter
                presenter.currentOrder.update(order)
                presenter.screen.addListener(true, this)
            }
            5 -> {
                val sideMenuController = (target as TripPresenter).sideMenuController
                // Here value must be the trip activity, and its side menu is what detach later
                // replaces with null.
                sideMenuController.setSideMenu((value as PassengerTripActivity).sideMenu)
            }
            else -> {
                // nothing to bind for this screen
            }
        }
    }
}
