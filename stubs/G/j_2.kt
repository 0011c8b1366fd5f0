// Stand-in for CameraX's ListFuture (androidx.camera.core.impl.utils.futures, camera-core internals, not served): the future of a list of futures; f is the completer its result is set through, once.
package G

import androidx.concurrent.futures.CallbackToFutureAdapter

class j_2 {
    @JvmField
    var f: CallbackToFutureAdapter.Completer<Any?>? = null
}
