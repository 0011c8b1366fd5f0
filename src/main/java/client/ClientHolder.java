package client;

import android.content.Context;
import java.util.Collections;
import java.util.Date;

import app.action.RequestAction;
import app.eta.DialogPresenter;
import app.image.ImageDataVisitor;
import app.request.ResolvedRequest;

/**
 * Holds the application context for the remote-config client, and tells the current date to
 * the checks that compare against it.
 */
public final class ClientHolder {

    public final Context context;

    public ClientHolder(Context context) {
        this.context = context;
    }

    /** The current date and time. */
    public Date getDate() {
        return new Date();
    }

    /**
     * Shows a notice with the given image and message on the dialog presenter, its one action
     * both the button and the dismiss action.
     */
    public static void dispatch(ImageDataVisitor icon, String message, RequestAction action, DialogPresenter dialogs) {
        dialogs.showRequest(new ResolvedRequest(icon, null, message, null, Collections.singletonList(action), action));
    }
}
