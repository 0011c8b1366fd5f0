package captcha;

import com.google.android.gms.tasks.OnFailureListener;

import io.reactivex.rxjava3.core.SingleEmitter;

/**
 * Passes a task's failure to the emitter (kind 0: the reCAPTCHA check's).
 */
public final class FailureForwarder implements OnFailureListener {
    public final SingleEmitter<?> emitter;
    public final int kind;

    public FailureForwarder(SingleEmitter<?> emitter, int kind) {
        this.emitter = emitter;
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        // tryOnError drops a failure that arrives after disposal instead of routing it to
        // RxJavaPlugins.onError.
        emitter.tryOnError(e);
    }
}
