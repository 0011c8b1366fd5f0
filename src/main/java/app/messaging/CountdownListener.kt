package app.messaging

import java.util.function.Consumer

/** Told the time left, in milliseconds, on each tick of a countdown. */
fun interface CountdownListener : Consumer<Long>
