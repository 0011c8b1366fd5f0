package ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import app.screen.bindings.ViewInflater;
import inflater.AsyncInflaterThread;
import inflater.CustomLayoutInflater;
import inflater.InflateRequest;

/**
 * Kind 3 finishes an async inflation on the UI thread: a view the background thread failed to
 * inflate is inflated here, the listener gets it and the request goes back to the pool.
 */
public final class InflateCallback implements Handler.Callback {
    public final ViewInflater owner;
    public final int kind;

    public InflateCallback(ViewInflater owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (kind != 3) {
            throw new IllegalArgumentException("Unknown inflate callback " + kind);
        }
        InflateRequest request = (InflateRequest) message.obj;
        if (request.view == null) {
            request.view = ((CustomLayoutInflater) owner.layoutInflater).inflate(request.resId, request.parent, false);
        }
        View view = request.view;
        request.callback.onInflateFinished(view);
        request.callback = null;
        request.inflater = null;
        request.parent = null;
        request.resId = 0;
        request.view = null;
        AsyncInflaterThread.INSTANCE.pool.release(request);
        return true;
    }
}
