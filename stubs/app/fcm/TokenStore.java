// Stand-in for firebase-messaging's Store (firebase-messaging internals, package-private): the preferences tokens are cached in.
package app.fcm;

import android.content.Context;
import android.content.SharedPreferences;

public final class TokenStore {
    public final SharedPreferences store;

    public TokenStore(Context context) {
        this.store = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
    }
}
