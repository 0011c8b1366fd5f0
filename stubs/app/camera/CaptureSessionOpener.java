// Stand-in for CameraX's SynchronizedCaptureSessionOpener (camera-camera2, not served): creates a capture session on a camera device.
package app.camera;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.params.SessionConfiguration;

import java.util.List;
import java.util.concurrent.Executor;

import app.async.FutureResult;
import app.async.SettableResult;
import app.cameraparams.SessionParams;

public final class CaptureSessionOpener {
    public final Executor executor;
    /** The callbacks told about the session's state. */
    public SessionStateCallback stateCallback;
    /** The session being opened, completed once it is configured. */
    public SettableResult pending;

    public CaptureSessionOpener(Executor executor) {
        this.executor = executor;
    }

    /** Creates the session; the result completes when it is configured and fails otherwise. */
    public FutureResult openCaptureSession(CameraDevice device, SessionParams params, List surfaces) {
        SettableResult result = new SettableResult();
        pending = result;
        try {
            SessionConfiguration configuration = new SessionConfiguration(SessionConfiguration.SESSION_REGULAR,
                    params.impl.outputConfigurations, params.impl.executor,
                    (CameraCaptureSession.StateCallback) params.impl.stateCallback);
            if (params.impl.sessionParameters != null) {
                configuration.setSessionParameters(params.impl.sessionParameters);
            }
            device.createCaptureSession(configuration);
        } catch (CameraAccessException | RuntimeException e) {
            result.fail(e);
        }
        return result;
    }

    public void onConfigured(CameraCaptureSession session) {
        if (stateCallback != null) {
            stateCallback.onConfigured(session);
        }
        if (pending != null) {
            // The configured session is this future's value, unlike CameraX, whose
            // openCaptureSession future is a ListenableFuture<Void> that completes with null.
            pending.complete(session);
        }
    }

    public void onConfigureFailed(CameraCaptureSession session) {
        if (stateCallback != null) {
            stateCallback.onConfigureFailed(session);
        }
        if (pending != null) {
            pending.fail(new IllegalStateException("onConfigureFailed"));
        }
    }

    public void onClosed(CameraCaptureSession session) {
        if (stateCallback != null) {
            stateCallback.onClosed(session);
        }
    }
}
