// Stand-in for CameraX's androidx.camera.view.internal.compat.quirk.SurfaceViewNotCroppedByParentQuirk (camera-view, not served).
package app.quirks

/** On this device a surface-backed preview shows a stale frame; use a texture. */
class LegacyTextureQuirk
