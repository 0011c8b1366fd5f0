package app.main

import maps.MapCallback

/**
 * The main map screen, as its presenters see it: the map is handed out once it is ready.
 */
interface MainView {

    /** Hands the screen's map to [callback] once the map is ready. */
    fun withMap(callback: MapCallback)
}
