package models

import coroutines2.FetchedResource
import java.nio.ByteBuffer

/**
 * Loads the bytes of a machine-learning model; null when it could not be loaded.
 */
interface ModelLoader {
    suspend fun loadResource(task: FetchedResource): ByteBuffer?
}
