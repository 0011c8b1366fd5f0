// Stand-in for CameraX's DeferrableSurface.SurfaceClosedException (camera-core internals, not served): a session was asked to use a surface that is already closed.
package app.core

import app.camera.impl.TerminableSurface

class ClosedSurfaceException(message: String, @JvmField val surface: TerminableSurface) : Exception(message)
