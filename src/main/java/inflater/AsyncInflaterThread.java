/*
 * A single background thread, started during class initialization, takes inflate requests from a
 * bounded queue of 10. It inflates each layout with the request's CustomLayoutInflater, without
 * attaching it to the parent, and posts the request to the request's handler as message 0. A
 * synchronized pool of 10 requests is created along with the queue.
 */
package inflater;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.core.util.Pools;

import java.util.concurrent.ArrayBlockingQueue;

public final class AsyncInflaterThread extends Thread {

	public static final AsyncInflaterThread INSTANCE;

	static {
		AsyncInflaterThread inflateThread = new AsyncInflaterThread();
		// The queue and pool are assigned before start(), so run() never sees them null.
		inflateThread.queue = new ArrayBlockingQueue<>(10);
		inflateThread.pool = new Pools.SynchronizedPool<>(10);
		INSTANCE = inflateThread;

		INSTANCE.start();
	}

	public ArrayBlockingQueue<InflateRequest> queue;
	public Pools.SynchronizedPool<InflateRequest> pool;

	@Override
	public final void run() {
		InflateRequest request = null;
		while (true) {
			try {
				request = queue.take();
			} catch (InterruptedException ignored) {
				// An interrupted take is logged and the loop goes on; the thread never leaves
				// run().
				Log.w("AsyncLayoutInflater", ignored);
				continue;
			}
			try {
				request.view = ((CustomLayoutInflater) request.inflater.layoutInflater).inflate(request.resId, request.parent, false);
			} catch (RuntimeException ex) {
				// On failure request.view keeps its earlier value, and the request is still posted
				// below.
				Log.w("AsyncLayoutInflater", "Failed to inflate resource in the background! Retrying on the UI thread", ex);
			}
			Message.obtain((Handler) request.inflater.handler, 0, request)
					.sendToTarget();
		}
	}
}
