package app.calls

import java.util.function.Consumer

/**
 * Receives the phone number of a call that IncomingCallReceiver saw.
 */
fun interface NumberListener : Consumer<String>
