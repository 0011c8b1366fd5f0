// Stand-in for CameraX camera2's Camera2ImplConfig.Builder (androidx.camera:camera-camera2, not served): the options of a capture request being built.
package app.core3

/** The options a capture request is built with; the zoom adds its own through SideMenuPresenter. */
class RequestOptionsBuilder
