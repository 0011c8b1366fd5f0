// Stand-in for CameraX's CameraCaptureCallback (androidx.camera.core.impl; not served): a callback
// told about capture requests, registered with the executor it runs on (MultiTaskRunnable kind 22).
package app.dispatch3

abstract class RegisteredCallback
