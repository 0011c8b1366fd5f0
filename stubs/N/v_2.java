// Stand-in for CameraX's TextureViewImpl (androidx.camera:camera-view internals, not served; no camera here): the surface request it answers.
package N;

import android.view.Surface;
import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

public final class v_2 {
    public Request h;

    public v_2(Request request) {
        this.h = request;
    }

    /** A camera's request for a surface (SurfaceRequest). */
    public static final class Request {
        public Surface surface;

        /** Takes the surface; the result (the surface used) goes to onResult on the executor. */
        public void c(Surface surface, Executor executor, Consumer<Object> onResult) {
            this.surface = surface;
            executor.execute(() -> onResult.accept(surface));
        }

        @Override
        public String toString() {
            return "SurfaceRequest[surface=" + surface + "]";
        }
    }
}
