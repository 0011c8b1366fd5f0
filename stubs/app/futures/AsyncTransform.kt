// Stand-in for CameraX's androidx.camera.core.impl.utils.futures.AsyncFunction (camera-core, not served): turns an input into a later result.
package app.futures

/**
 * Turns an input into a result that may complete later (an app.pending.PendingResult; declared
 * as Any? so a class that is also a plain Function can implement both with one apply).
 */
interface AsyncTransform<I, O> {
    fun apply(v: I): Any?
}
