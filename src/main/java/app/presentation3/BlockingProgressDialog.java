/*
 * A progress dialog that, on dismiss, frees its owning activity's current-dialog slot before
 * closing.
 */
package app.presentation3;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.MotionEvent;

public final class BlockingProgressDialog extends ProgressDialog {
    /**
     * May stay null, in which case dismiss only closes the dialog; when set it must be a
     * ControllerActivity, since dismiss casts it.
     */
    public DialogOwner owner;

    public BlockingProgressDialog(final Context context) {
        super(context);
    }

    @Override
    public final void dismiss() {
        DialogOwner owner = this.owner;
        if (owner != null) {
            ControllerActivity activity = (ControllerActivity) owner;
            // The slot is cleared only if this dialog still holds it, so a dialog registered later
            // stays tracked.
            if (activity.getDialog() == this) {
                activity.setDialog(null);
            }
        }
        super.dismiss();
    }

    @Override
    public final boolean dispatchTouchEvent(final MotionEvent event) {
        event.getAction();
        return super.dispatchTouchEvent(event);
    }
}
