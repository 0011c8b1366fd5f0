package app.tasks;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import io.reactivex.rxjava3.core.SingleEmitter;

/**
 * Passes one outcome of a task to a SingleEmitter; kind names the outcome it was registered for:
 * 1 success, 2 failure, 3 cancellation, 4 completion. Nothing is passed once the subscriber has
 * disposed.
 */
public final class SingleTaskListener implements OnSuccessListener, OnFailureListener, OnCanceledListener, OnCompleteListener {

    public final SingleEmitter emitter;
    public final int kind;

    public SingleTaskListener(SingleEmitter emitter, int kind) {
        this.emitter = emitter;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        if (!emitter.isDisposed()) {
            // A null result reaches the subscriber as an error, as the emitter reports it.
            emitter.onSuccess(result);
        }
    }

    @Override
    public void onFailure(Exception e) {
        if (!emitter.isDisposed()) {
            emitter.onError(e);
        }
    }

    @Override
    public void onCanceled() {
        // A Single has no signal for cancellation, so it arrives as an error.
        if (!emitter.isDisposed()) {
            emitter.onError(new RuntimeException("GmsTask was cancelled."));
        }
    }

    @Override
    public void onComplete(Task task) {
        // The success, failure and cancel listeners signal the outcome; a task that completes
        // successfully without having passed a value ends the Single with an error.
        if (!emitter.isDisposed() && task.isSuccessful() && task.getResult() == null) {
            emitter.onError(new NullPointerException("GmsTask completed without a result."));
        }
    }
}
