// Stand-in for a CameraX deferred camera operation (androidx.camera internals, not served):
// TaskDispatcher kind 6 runs it on the camera thread.
package camera

class CameraJob(private val operation: Runnable) {
    fun execute() {
        operation.run()
    }
}
