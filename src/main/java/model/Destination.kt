package model

import app.checkout.Navigator

/** A screen to go to: the event that opens it and the value it opens with. */
class Destination(@JvmField val screen: Enum<*>, @JvmField val args: Any?)

/** Goes to [destination]: the navigator sends the destination's event with its value to its view. */
fun Navigator.navigate(destination: Destination) {
    sendEvent(destination.screen, destination.args)
}
