// Stand-in for CameraX's androidx.camera.core.internal.CameraUseCaseAdapter (camera-core internals, not served): the use cases attached to one camera.
package app.camera.core

/** Holds the use cases and effects attached to the camera named by [cameraId]. */
class CameraAdapter(@JvmField val cameraId: String) {
    private val attached = ArrayList<Any?>()
    private var effects: List<*> = emptyList<Any?>()

    /** The attached use cases, in attach order. */
    fun attachedUseCases(): ArrayList<Any?> = attached

    /** Drops the effects set before, as CameraX does before a new bind. */
    fun reset() {
        effects = emptyList<Any?>()
    }

    fun setEffects(effects: List<*>) {
        this.effects = effects
    }

    /** Attaches each use case not attached yet. */
    @Throws(CameraException::class)
    fun addUseCases(useCases: Collection<*>) {
        for (useCase in useCases) {
            if (!attached.contains(useCase)) attached.add(useCase)
        }
    }
}
