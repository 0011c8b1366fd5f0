/*
 * Loads a model file from the app's assets as a read-only memory-mapped buffer. Every attempt is
 * reported to ResourceReporter with the resource's framework version, class, version and a success
 * flag. A missing asset name, or any failure while opening or mapping, returns null with a failure
 * report. The file work runs on the IO dispatcher.
 */
package coroutines2

import android.content.Context
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import metrics.ResourceReporter
import models.ModelLoader
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.channels.FileChannel

/**
 * Log tag built from ModelLoader's simple name.
 */
private val TAG = ModelLoader::class.java.simpleName

/**
 * Loads models from the APK assets.
 */
class AssetModelLoader(private val context: Context) {
    /**
     * Loads the supplied model resource. Returns null if the resource could not be loaded.
     */
    suspend fun loadResource(task: FetchedResource): ByteBuffer? {
        val assetFileName = task.assetFileName
        // With no asset name there is nothing to open, so failure is reported without trying.
        if (assetFileName == null) {
            ResourceReporter.report(task.modelFrameworkVersion, task.modelClass, task.modelVersion, false)
            return null
        }
        try {
            // Load the model to a byte buffer
            val newByteBuffer = withContext(Dispatchers.IO) {
                // openFd only opens assets stored uncompressed in the APK; a compressed asset
                // makes it throw, which is handled by the catch below.
                context.assets.openFd(assetFileName).use { assetFileDescriptor ->
                    FileInputStream(assetFileDescriptor.fileDescriptor).use { inputStream ->
                        val startOffset = assetFileDescriptor.startOffset
                        val declaredLength = assetFileDescriptor.declaredLength
                        // The asset sits inside the APK file starting at startOffset, so only its
                        // own bytes are mapped: an offset of 4096 with a length of 1000 maps bytes
                        // 4096 to 5095. The mapping stays valid after the stream and descriptor
                        // are closed.
                        inputStream.channel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength)
                    }
                }
            }
            ResourceReporter.report(task.modelFrameworkVersion, task.modelClass, task.modelVersion, true)
            return newByteBuffer
        } catch (t: Throwable) {
            Log.e(TAG, "Failed to load resource", t)
        }
        // Reached only after an exception was caught and logged.
        ResourceReporter.report(task.modelFrameworkVersion, task.modelClass, task.modelVersion, false)
        return null
    }
}
