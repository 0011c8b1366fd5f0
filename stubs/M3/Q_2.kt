// Stand-in for play-services-measurement's network response callback (measurement internals, not served): an upload's app id, status, error, body and headers.
package M3

import java.io.IOException

interface Q_2 {
    fun q(s: String?, i: Int, ex: IOException?, responseContent: ByteArray?, responseHeaders: Map<String?, MutableList<String?>?>?)
}
