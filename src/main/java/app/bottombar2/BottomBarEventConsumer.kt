package app.bottombar2

import app.booking3.BookingPresenter
import app.util4.GeoMath
import io.reactivex.rxjava3.functions.Consumer
import app.order.flow.NavigationAction
import ui.stops.StopEditorPresenter
import app.route.RoutePoint
import app.payment3.Waypoint

// Routes an emitted value to one of several targets, selected by [kind].
class BottomBarEventConsumer(val slot: Int, val kind: Int, val target: Any) : Consumer<Any> {
    /**
     * The cast of o and target is unchecked: a mismatched kind throws ClassCastException at the
     * first emission.
     */
    override fun accept(o: Any) {
        when (kind) {
            0 -> { val visible = o as Boolean; (target as BottomBarHost).callback?.accept(slot, visible) }
            1 -> { val visible = o as Boolean; (target as BottomBarHostCompat).callback?.accept(slot, visible) }
            // On BACK, trims trailing route points until exactly slot remain; a count of slot or
            // less removes nothing.
            2 -> { val action = o as NavigationAction; val presenter = target as BookingPresenter; if (action == NavigationAction.BACK) { while (presenter.route.size() > slot) presenter.route.removePoint(presenter.route.size() - 1) } }
            else -> {
                val waypoint = o as Waypoint
                val presenter = target as StopEditorPresenter
                presenter.finishing = false
                val route = presenter.stopList
                // The picker's waypoint is wrapped as it comes, with or without a location (the
                // route builds items one way only).
                val item: RoutePoint = route.wrapPoint(waypoint)
                route.insertOrReplace(slot, item)
                val selection = presenter.stepFlow
                // The shown item is read after setItem, so a selection pointing at slot sees the
                // new item.
                val selected = route.getPoint(selection.getSelectedIndex())
                presenter.postState(selection.getActionType(), selected)
                // Activation comes last because the action type and index are read above.
                selection.onActivated()
            }
        }
    }
}
