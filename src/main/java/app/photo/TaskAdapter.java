/*
 * Bridges a Play services Task to RxJava by acting as the create callback for Maybe, Single and
 * Completable. Each subscription adds four new listeners to the same task, one per outcome, and
 * all of them wrap that subscriber's emitter. A task that has already finished still calls
 * listeners added later.
 */
package app.photo;

import app.tasks.SingleTaskListener;

import com.google.android.gms.tasks.Task;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.core.MaybeEmitter;
import io.reactivex.rxjava3.core.MaybeOnSubscribe;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

public final class TaskAdapter implements MaybeOnSubscribe, SingleOnSubscribe, CompletableOnSubscribe {

    public final Task task;

    public TaskAdapter(Task task) {
        this.task=task;
    }


    /**
     * Called for each MaybeObserver that subscribes.
     *
     * @param emitter the safe emitter instance, never null
     */
    @Override
    public void subscribe(MaybeEmitter emitter) {
        // Success and complete can both fire for one task. After the first terminal call the
        // emitter reports disposed, so the isDisposed checks in the other listeners drop their
        // calls.
        this.task.addOnSuccessListener(new MaybeTaskListener(emitter));
        this.task.addOnFailureListener(new MaybeTaskListener(emitter));
        this.task.addOnCompleteListener(new MaybeTaskListener(emitter));
        this.task.addOnCanceledListener(new MaybeTaskListener(emitter));
    }

    @Override
    public void subscribe(SingleEmitter emitter) {
        // The codes 1 to 4 follow the order success, failure, canceled, complete.
        this.task.addOnSuccessListener(new SingleTaskListener(emitter, 1));
        this.task.addOnFailureListener(new SingleTaskListener(emitter, 2));
        this.task.addOnCanceledListener(new SingleTaskListener(emitter, 3));
        this.task.addOnCompleteListener(new SingleTaskListener(emitter, 4));

    }

    @Override
    public void subscribe(CompletableEmitter emitter) {
        this.task.addOnCompleteListener(new CompletableTaskListener(emitter));
        this.task.addOnFailureListener(new CompletableTaskListener(emitter));
        this.task.addOnCanceledListener(new CompletableTaskListener(emitter));
        this.task.addOnSuccessListener(new CompletableTaskListener(emitter));

    }
}
