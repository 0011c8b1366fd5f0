package hooks

/**
 * What a queued bottom bar runs as it goes: [pendingAction] once it is shown, [onHidden] when it
 * is hidden normally, and [onFinished] whenever it is gone; [viewContext] is the bar pool that
 * queued it.
 */
class Callbacks(
    @JvmField val onHidden: Any?,
    @JvmField val viewContext: Any?,
    @JvmField val pendingAction: Any?,
    @JvmField val onFinished: Any?
)
