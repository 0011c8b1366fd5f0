// Stand-in for FirebaseMessaging's private state (firebase-messaging internals: its fields are private): the app, its context and the app version tokens are stored with.
package app.fcm;

import android.content.Context;

import com.google.firebase.FirebaseApp;

public final class MessagingInternals {
    private static TokenStore store;

    public final FirebaseApp firebaseApp;
    public final Context context;
    public final String appVersion;

    public MessagingInternals(FirebaseApp firebaseApp, Context context, String appVersion) {
        this.firebaseApp = firebaseApp;
        this.context = context;
        this.appVersion = appVersion;
    }

    /** The token cache, made once per process. */
    public static synchronized TokenStore getStore(Context context) {
        if (store == null) {
            store = new TokenStore(context);
        }
        return store;
    }
}
