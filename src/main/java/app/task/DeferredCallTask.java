/*
 * Emits null on one of the owner's ScreenModule streams when run. Kind 0 targets dialog, and any
 * other kind targets banner. owner.module is cast to ScreenModule on each run.
 */
package app.task;

import app.notifications.TopUpFeature;
import app.screen2.ScreenModule;

public final class DeferredCallTask implements Runnable {
    public final /* synthetic */ int kind;
    public final /* synthetic */ TopUpFeature owner;

    public DeferredCallTask(TopUpFeature owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((ScreenModule) owner.module).dialog.emit(null);
                break;
            default:
                ((ScreenModule) ((TopUpFeature) owner).module).banner.emit(null);
                break;
        }
    }
}
