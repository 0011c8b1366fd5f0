package client;

import android.content.Context;
import app.permissions.PermissionRequester;
import java.util.Date;

/**
 * Holds the application context for the remote-config client, and tells the current date to
 * the checks that compare against it.
 */
public final class ClientHolder {

    public final Context context;
    /** The app's launcher shortcuts, published over the same context. */
    public final PermissionRequester permissions;

    public ClientHolder(Context context) {
        this.context = context;
        this.permissions = new PermissionRequester(context);
    }

    /** The current date and time. */
    public Date getDate() {
        return new Date();
    }
}
