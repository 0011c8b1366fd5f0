// Stand-in for CameraX's ImageAnalysis (androidx.camera:camera-core, not served): the analysis use case; its surface feeds frames to the analyzer.
package app.core3;

import android.util.Size;

import app.dispatch3.DataStateConfig;
import app.dispatch3.SurfaceHandle;

import java.util.ArrayList;
import java.util.List;

public class DataState extends SendRequest {
    public SurfaceHandle surface;
    public final Processor processor = new Processor();

    public DataState(DataStateConfig config) {
        super(config);
    }

    /** Builds the analysis session for [cameraId] at [size], with a new surface. */
    public SessionBuilder createAnalysisSession(String cameraId, DataStateConfig config, Size size) {
        surface = new SurfaceHandle(size);
        return singleSurfaceSession(size, surface);
    }

    /** Frames waiting for the analyzer. */
    public static final class Processor {
        public final List<Object> pending = new ArrayList<>();

        /** Drops the frames not yet analysed. */
        public void clear() {
            pending.clear();
        }
    }
}
