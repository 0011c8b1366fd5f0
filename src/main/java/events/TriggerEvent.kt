package events

/**
 * A message campaign that is shown on app foreground or on one of its triggers.
 */
interface TriggerEvent {
    fun isOnForeground(): Boolean

    fun getPriority(): Priority

    fun getTriggers(): List<Trigger>

    /**
     * Lower levels are shown first.
     */
    interface Priority {
        fun getLevel(): Int
    }

    interface Trigger {
        fun getType(): Any

        fun getEvent(): Event
    }

    interface Event {
        fun getName(): String
    }
}
