package effects

import app.payment3.Place
import changes.PlaceChange
import io.reactivex.rxjava3.functions.Consumer
import java.util.Optional
import requests.PlaceRequests

/** A success side effect; [kind] selects what is done with the value, on [owner] and [subject]. */
class SuccessEffect(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val subject: Any?
) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            // A place lookup succeeded: the requests keep the place the server resolved.
            else -> (owner as PlaceRequests).onResolved(subject as PlaceChange, (value as Optional<*>).orElse(null) as Place?)
        }
    }
}
