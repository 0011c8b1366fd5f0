// Stand-in for CameraX's LiveDataObservable.LiveDataObserverAdapter (camera-core, not served): forwards LiveData values while active.
package app.cameracore;

import androidx.lifecycle.Observer;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class Registration implements Observer {
    public final AtomicBoolean active = new AtomicBoolean(true);
    public final Observer observer;
    public final Executor executor;

    public Registration(Executor executor, Observer observer) {
        this.executor = executor;
        this.observer = observer;
    }

    @Override
    public void onChanged(Object value) {
        // Hands the raw value to the observer, whereas CameraX's adapter unwraps a result into new
        // data or an error.
        executor.execute(() -> {
            if (active.get()) {
                observer.onChanged(value);
            }
        });
    }
}
