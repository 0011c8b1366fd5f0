/*
 * Rebuilds a use case's session after its configuration changes, but only while the use case is
 * still bound to owner. The DataState and FrameCapture branches first tear down their old state.
 * Every branch then checks the binding, creates a session from useCaseConfig and size, installs it
 * with updateSession, and calls notifyReset. If the owner no longer matches, any teardown still
 * happens and nothing is rebuilt.
 */
package app.core3;

import android.util.Size;

import app.dispatch3.DataStateConfig;
import app.dispatch3.FrameCaptureConfig;
import app.dispatch3.FrameStreamConfig;
import app.dispatch3.SurfaceHandle;
import app.text.TextFormatter;
import app.util5.AppHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Rebuilds a session for one of three config types, chosen by kind. useCase and useCaseConfig must match
 * that kind, or the casts throw.
 */
public final class DeferredTask {
    public final int kind;
    public final Object useCaseConfig;
    public final SendRequest useCase;
    public final String owner;
    public final Size size;

    public DeferredTask(SendRequest sendRequest, String owner, Object useCaseConfig, Size size, int kind) {
        this.kind = kind;
        this.useCase = sendRequest;
        this.owner = owner;
        this.useCaseConfig = useCaseConfig;
        this.size = size;
    }

    public final void execute() {
        switch (this.kind) {
            case 0:
                DataState dataState = (DataState) this.useCase;
                // checkMainThread runs before any DataState state is touched.
                AppHelpers.checkMainThread();
                SurfaceHandle surfaceHandle = dataState.surface;
                // Releases the old surface and nulls the field, so a later pass has nothing left
                // to release.
                if (surfaceHandle != null) {
                    surfaceHandle.release();
                    dataState.surface = null;
                }
                dataState.processor.clear();
                String owner = this.owner;
                // When the owner no longer matches, the surface and processor stay cleared and no
                // session is created.
                if (dataState.isBoundTo(owner)) {
                    dataState.updateSession(dataState.createAnalysisSession(owner, (DataStateConfig) this.useCaseConfig, this.size).assemble());
                    dataState.notifyReset();
                    return;
                }
                return;
            case 1:
                FrameCapture frameCapture = (FrameCapture) this.useCase;
                String captureOwner = this.owner;
                FrameCaptureConfig frameCaptureConfig = (FrameCaptureConfig) this.useCaseConfig;
                Size size = this.size;
                List pendingRequests;
                if (frameCapture.requestQueue != null) {
                    // Copies and clears the pending requests under the queue's lock, so the copy
                    // and the clear see the same contents.
                    synchronized (frameCapture.requestQueue.lock) {
                        pendingRequests = new ArrayList(frameCapture.requestQueue.pending);
                        frameCapture.requestQueue.pending.clear();
                    }
                } else {
                    // Without a queue there is nothing to replay later.
                    pendingRequests = Collections.emptyList();
                }
                // The pipeline is cleared even when the owner no longer matches, and in that case
                // the drained requests are dropped.
                frameCapture.clearPipeline();
                if (frameCapture.isBoundTo(captureOwner)) {
                    // The builder is stored on frameCapture before requests are replayed and is
                    // assembled only after the loop.
                    frameCapture.sessionBuilder = frameCapture.createCaptureSession(captureOwner, frameCaptureConfig, size);
                    if (frameCapture.requestQueue != null) {
                        Iterator it = pendingRequests.iterator();
                        // Each drained request goes to TextFormatter.consume and advances the
                        // queue once, so three drained requests advance it three times.
                        while (it.hasNext()) {
                            TextFormatter.consume(it.next());
                            frameCapture.requestQueue.advance();
                        }
                    }
                    frameCapture.updateSession(frameCapture.sessionBuilder.assemble());
                    frameCapture.notifyReset();
                    return;
                }
                return;
            default:
                FrameStream frameStream = (FrameStream) this.useCase;
                String streamOwner = this.owner;
                if (frameStream.isBoundTo(streamOwner)) {
                    // FrameStream has no teardown step; it is only rebuilt while still bound.
                    frameStream.updateSession(frameStream.createStreamSession(streamOwner, (FrameStreamConfig) this.useCaseConfig, this.size).assemble());
                    frameStream.notifyReset();
                    return;
                }
                return;
        }
    }
}
