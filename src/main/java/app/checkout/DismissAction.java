/*
 * An RxJava Action that a handler attaches to a stream's end, choosing its cleanup on the owner's
 * presenter by kind.
 */
package app.checkout;

import app.booking2.UserInfoPresenter;

import io.reactivex.rxjava3.functions.Action;

public final class DismissAction implements Action {

	public final int kind;
	public final VerificationCodeHandler owner;

    public DismissAction(VerificationCodeHandler handler, int kind) {
        this.kind = kind;
        this.owner = handler;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        // Kind 0 clears the busy indicator. Every other kind drops the presenter's reference to
        // its secondary subscription so the finished one is not kept around.
        switch (this.kind) {
            case 0:
                ((UserInfoPresenter) owner.presenter).setBusy(false);
                return;
            default:
                ((UserInfoPresenter) owner.presenter).secondaryDisposable = null;
                return;
        }
    }
}
