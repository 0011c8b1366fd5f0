// Stand-in for CameraX's SynchronizedCaptureSessionBaseImpl (camera-camera2 internals, not served): the capture session whose surfaces are being resolved; only named in its log line.
package app.camera

class CaptureSession
