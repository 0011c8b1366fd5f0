package client;

import android.content.Context;
import java.util.Date;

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
}
