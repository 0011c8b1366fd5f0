package debugging;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * The global Rx error handler of debug builds (SdkConfig.enabled): an error no subscriber could
 * take is printed and handed to the thread's uncaught-exception handler, so it fails loudly; the
 * release handler (ErrorConsumer) only logs network, interruption and IllegalState errors.
 */
public final class DebugErrorHandler implements Consumer<Throwable> {
    @Override
    public void accept(Throwable error) {
        error.printStackTrace();
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        if (handler != null) {
            handler.uncaughtException(thread, error);
        }
    }
}
