package Ie

import He.Message
import Je.Listener

/**
 * A stream as its users drive it: messages delivered into it, how many it may take, start, cancel
 * and close, and the listeners told of each.
 */
interface DataState {
    fun dispatch(message: Message)

    fun setCount(count: Int)

    fun start()

    fun close()

    fun subscribe(listener: Listener)

    fun cancel()
}
