// Stand-in for CameraX's ImageAnalysis.Analyzer (camera-core, not served): analyses each frame the use case hands it.
package app.camera.core

interface ImageAnalyzer {
    fun analyze(image: ImageFrame?)
}
