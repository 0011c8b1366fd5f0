// Stand-in for CameraX's androidx.camera.view.internal.compat.quirk.SurfaceViewStretchedQuirk (camera-view, not served).
package app.quirks

/** On this device the preview must use a texture rather than a surface. */
class ForceTextureQuirk
