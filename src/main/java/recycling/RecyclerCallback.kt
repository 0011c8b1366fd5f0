package recycling

import android.os.Handler
import android.os.Message
import com.bumptech.glide.load.engine.Resource

/**
 * Handles the recycle requests posted to the main-looper handler: message 1 carries the resource
 * to recycle.
 */
class RecyclerCallback(@JvmField val kind: Int) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == 1) {
            (msg.obj as Resource<*>).recycle()
            return true
        }
        return false
    }
}
