package app.demo

import app.recyclerlist.BaseListController

/**
 * Run when a list's demo animation has ended; kind tells the demos apart. Kind 6 (the swipe demo
 * of a list screen): the list takes swipes again, then [onFinished] runs.
 */
class DemoFinishCallback(val kind: Int, val list: Any, val onFinished: Runnable) : Runnable {
    override fun run() {
        when (kind) {
            6 -> {
                val controller = list as BaseListController
                controller.swipeEnabled = true
                controller.updateItemTouchHelper()
                onFinished.run()
            }
            else -> throw IllegalArgumentException("Unknown demo kind $kind")
        }
    }
}
