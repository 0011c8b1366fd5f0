/*
 * Deferred task that signals one of the owner screen's four streams by emitting null, chosen by
 * kind: 0 toolbar, 1 sidebar, 2 dialog, anything else banner.
 */
package app.push2;

import app.notifications.TopUpFeature;
import app.screen2.ScreenModule;

public final class DeferredDispatch implements Runnable {
    public final TopUpFeature owner;
    public final int kind;

    public DeferredDispatch(TopUpFeature owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The owner's screen must be a ScreenModule, or the cast throws ClassCastException.
        switch(this.kind) {
        case 0:
            ((ScreenModule)this.owner.screen).toolbar.emit(null);
            break;
        case 1:
            ((ScreenModule)this.owner.screen).sidebar.emit(null);
            break;
        case 2:
            ((ScreenModule)this.owner.screen).dialog.emit(null);
            break;
        default:
            ((ScreenModule)this.owner.screen).banner.emit(null);
        }

    }
}
