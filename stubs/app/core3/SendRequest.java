// Stand-in for CameraX's UseCase (androidx.camera:camera-core, not served): one camera use case, bound to a camera by id, holding the session it last built.
package app.core3;

import android.util.Size;

import app.dispatch3.SurfaceHandle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class SendRequest {
    public final Object useCaseConfig;
    public String boundCameraId;
    public Session session;
    public int resetCount;

    protected SendRequest(Object useCaseConfig) {
        this.useCaseConfig = useCaseConfig;
    }

    /** Binds this use case to the camera [cameraId]. */
    public void bindTo(String cameraId) {
        this.boundCameraId = cameraId;
    }

    /** Whether this use case is still bound to the camera [cameraId]. */
    public boolean isBoundTo(String cameraId) {
        return cameraId != null && cameraId.equals(boundCameraId);
    }

    public void updateSession(Session session) {
        this.session = session;
    }

    /** Tells the camera this use case was reset (its session rebuilt). */
    public void notifyReset() {
        resetCount++;
    }

    /** A builder for the session of one use case: the surfaces it hands the camera. */
    public static final class SessionBuilder {
        public final List<SurfaceHandle> surfaces = new ArrayList<>();

        public SessionBuilder addSurface(SurfaceHandle surface) {
            surfaces.add(surface);
            return this;
        }

        public Session assemble() {
            return new Session(Collections.unmodifiableList(new ArrayList<>(surfaces)));
        }
    }

    /** The built session: the surfaces of one use case. */
    public static final class Session {
        public final List<SurfaceHandle> surfaces;

        public Session(List<SurfaceHandle> surfaces) {
            this.surfaces = surfaces;
        }
    }

    /** A session builder holding [surface], made for [size]. */
    protected static SessionBuilder singleSurfaceSession(Size size, SurfaceHandle surface) {
        return new SessionBuilder().addSurface(surface);
    }
}
