/*
 * Runnable holding a scroll target for later: run passes scrollTo to the consumer unless it equals
 * NO_SCROLL, and scrollTo can be replaced at any time.
 */
package app.recyclerlist

import sectionlist.CounterEvent

data class PendingScroll(
    var scrollTo: CounterEvent,
    val consumer: (CounterEvent) -> Unit
) : Runnable {
    constructor(consumer: (CounterEvent) -> Unit) : this(
        scrollTo = BaseListController.NO_SCROLL,
        consumer = consumer
    )

    override fun run() {
        if (scrollTo != BaseListController.NO_SCROLL) {
            consumer(scrollTo)
        }
    }
}
