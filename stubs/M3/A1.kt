// Stand-in for play-services-measurement's client-side event listener (measurement internals, not served): told of an event by origin, name and parameters.
package M3

import android.os.Bundle

interface A1 {
    fun g(eventOrigin: String?, name: String?, params: Bundle?)
}
