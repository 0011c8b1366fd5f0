package app.bottombar2

import app.booking3.BookingPresenter
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Consumer
import app.order.flow.NavigationAction
import ui.stops.StopEditorPresenter
import app.route.RoutePoint
import app.payment3.Waypoint
import app.payment3.Location2

// Routes an emitted value to one of several targets, selected by [kind].
class BottomBarEventConsumer(val slot: Int, val kind: Int, val target: Any) : Consumer<Any> {
    /**
     * The cast of o and target is unchecked: a mismatched kind throws ClassCastException at the
     * first emission.
     */
    override fun accept(o: Any) {
        when (kind) {
            0 -> { val b1 = o as Boolean; (target as BottomBarHost).callback?.accept(slot, b1) }
            1 -> { val b1 = o as Boolean; (target as BottomBarHostCompat).callback?.accept(slot, b1) }
            // On BACK, trims trailing route points until exactly slot remain; a count of slot or
            // less removes nothing.
            2 -> { val action = o as NavigationAction; val c = target as BookingPresenter; if (action == NavigationAction.BACK) { while (c.route.size2() > slot) c.route.removePoint(c.route.size2() - 1) } }
            else -> {
                val waypoint = o as Waypoint
                val c = target as StopEditorPresenter
                c.finishing = false
                val point: Location2? = waypoint.location
                val route = c.stopList
                // A waypoint without a location gets an empty load, which settles the point once
                // before the item is shown.
                val item = if (point != null) route.wrapPoint(waypoint) else RoutePoint(route, waypoint, Maybe.empty())
                route.insertOrReplace(slot, item)
                val selection = c.stepFlow
                // The shown item is read after setItem, so a selection pointing at slot sees the
                // new item.
                val selected = route.getPoint(selection.getSelectedIndex())
                c.postState(selection.getActionType(), selected)
                // Activation comes last because the action type and index are read above.
                selection.onActivated()
            }
        }
    }
}
