// Stand-in for CameraX's MainThreadAsyncHandler (androidx.camera:camera-core, not served).
package threading

import android.os.Handler
import android.os.Looper

/** The shared handler on the main looper. */
object MainThreadHandlers {
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun mainHandler(): Handler = handler
}
