// Stand-in for CameraX's handler-scheduled future (androidx.camera.core.impl.utils.executor
// internals, not served): it holds the scheduled task that TaskDispatcher kind 10 cancels.
package camera

import java.util.concurrent.Future

class DeferredOperation(@JvmField val scheduledFuture: Future<*>)
