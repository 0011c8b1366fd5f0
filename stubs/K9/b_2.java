// Stand-in for CameraX's init chain step (androidx.camera internals, not served): kind 3 waits for the CameraX instance's initialisation.
package K9;

import C.u_2;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public final class b_2 implements AsyncFunction<Object, Object> {
    public final u_2 cameraX;
    public final int kind;

    public b_2(u_2 cameraX, int kind) {
        this.cameraX = cameraX;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public ListenableFuture<Object> apply(Object input) {
        return (ListenableFuture) cameraX.initializeFuture();
    }
}
