package app.photo;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import io.reactivex.rxjava3.core.CompletableEmitter;

import java.util.Objects;

/**
 * Passes task outcomes to a CompletableEmitter. Any result value is discarded.
 */
public final class CompletableTaskListener implements OnCompleteListener, OnFailureListener, OnCanceledListener, OnSuccessListener {

    public final CompletableEmitter emitter;

    public CompletableTaskListener(CompletableEmitter emitter) {
        this.emitter=emitter;
    }

    /**
     * Called when the Task is canceled.
     */
    @Override
    public void onCanceled() {
        if (!this.emitter.isDisposed()) {
            // Cancellation becomes an error, because a Completable can only complete or fail.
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
            // Fires for every finished task, failed ones included. The emitter keeps only its
            // first terminal signal.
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
     * Called when the Task is completed successfully; the result is ignored.
     *
     * @param result the result of the task
     */
    @Override
    public void onSuccess(Object result) {
        if (!Objects.requireNonNull(this.emitter).isDisposed()) {
            // Success and completion both end the Completable. Whichever arrives second is
            // ignored.
            this.emitter.onComplete();
        }
    }
}
