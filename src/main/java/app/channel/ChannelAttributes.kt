package app.channel

/**
 * Named values that describe a channel or transport; [EMPTY] holds none
 * (app.switchmap.MultiTypeHolder kind 2 starts from it).
 */
class ChannelAttributes(private val values: Map<String, Any?>) {
    override fun toString(): String = values.toString()

    companion object {
        @JvmField
        val EMPTY = ChannelAttributes(emptyMap())
    }
}
