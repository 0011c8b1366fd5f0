package app.login.verification;

/** The progress the sign-up location step shows while tracking starts; cancelled stops it. */
public final class SignUpProgress {
    public boolean cancelled;
    public boolean running;

    public final void start() {
        if (!cancelled) {
            running = true;
        }
    }
}
