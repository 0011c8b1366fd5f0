package app.websocket2;

/**
 * Runs one connection attempt on its own thread. When the attempt ends, finished turns true and
 * whoever waits on this thread's monitor (DeferredTaskAction kind 1) is woken.
 */
public final class ConnectThread extends Thread {
    public boolean finished;

    public ConnectThread(Runnable connect) {
        super(connect, "ConnectThread");
    }

    @Override
    public void run() {
        try {
            super.run();
        } finally {
            synchronized (this) {
                this.finished = true;
                notifyAll();
            }
        }
    }
}
