package app.photo;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import io.reactivex.rxjava3.core.MaybeEmitter;

import java.util.Objects;

/**
 * Passes task outcomes to a MaybeEmitter. Every call is skipped once the subscriber has disposed.
 */
public final class MaybeTaskListener implements OnSuccessListener, OnFailureListener, OnCompleteListener, OnCanceledListener {

    public final MaybeEmitter emitter;

    public MaybeTaskListener(MaybeEmitter emitter) {
        this.emitter=emitter;
    }


    /**
     * Called when the Task is canceled.
     */
    @Override
    public void onCanceled() {
        // Cancellation has no Maybe signal of its own, so it arrives as an error.
        if (!this.emitter.isDisposed()) {
            this.emitter.onError(new RuntimeException("GmsTask was cancelled."));
        }
    }


    /**
     * Called when the Task is completed.
     *
     * @param task the completed task
     */
    @Override
    public void onComplete(Task task) {
        if (!Objects.requireNonNull(this.emitter).isDisposed()) {
            // Fires for every finished task. After an earlier success or error, the emitter
            // ignores it.
            this.emitter.onComplete();
        }
    }


    /**
     * Called when the Task failed with an exception.
     *
     * @param e the exception that occurred while the Task was running
     */
    @Override
    public void onFailure(Exception e) {
        if (!this.emitter.isDisposed()) {
            this.emitter.onError(e);
        }
    }

    /**
     * Called when the Task is completed successfully.
     *
     * @param result the result of the task
     */
    @Override
    public void onSuccess(Object result) {
        if (!this.emitter.isDisposed()) {
            // A non-null result gives onSuccess. The emitter reports a null result as an error.
            this.emitter.onSuccess(result);
        }
    }
}
