// Stand-in for the old Places SDK's call result callback (a binder stub, not served): takes the service's answer and completes the call's task with it.
package app.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.transport.TaskHolder;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicReference;

public class ResultStub extends Binder implements IInterface {
    public final LoginController owner;
    public final AtomicReference reference;
    public final TaskCompletionSource task;
    public final TaskHolder holder;

    public ResultStub(LoginController owner, AtomicReference reference, TaskCompletionSource task, TaskHolder holder) {
        this.owner = owner;
        this.reference = reference;
        this.task = task;
        this.holder = holder;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** The service's answer: its parcel's value is kept and completes the task. */
    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        Object result = data.readValue(getClass().getClassLoader());
        reference.set(result);
        holder.complete(task, result);
        return true;
    }
}
