package app.diagnostics;

import app.dispatch2.TracedException;

/**
 * Made where a send is built; its stack shows that place when the send fails later.
 */
public final class CallSite extends TracedException {
    public CallSite() {
        super("Call site");
    }
}
