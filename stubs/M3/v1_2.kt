// Stand-in for play-services-measurement's upload handler (measurement internals, not served): takes an upload's response; this stand-in logs it.
package M3

import android.util.Log
import java.io.IOException

open class v1_2 {
    fun E(appId: String?, status: Int, error: IOException?, responseContent: ByteArray?, responseHeaders: Map<String?, MutableList<String?>?>?) {
        Log.v("FA", "Upload response: appId=$appId, status=$status, error=$error, bytes=${responseContent?.size ?: 0}")
    }
}
