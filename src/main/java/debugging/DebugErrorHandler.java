package debugging;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * The global Rx error handler while SdkConfig.enabled is set: an error no subscriber could take is
 * printed with its whole trace (the release handler only logs it). It doesn't end the process: the
 * first commit installs it whatever the build, and undeliverable errors, such as the places clean-up
 * before sign-in, reach it on every start.
 */
public final class DebugErrorHandler implements Consumer<Throwable> {
    @Override
    public void accept(Throwable error) {
        error.printStackTrace();
    }
}
