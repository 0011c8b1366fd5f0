// Stand-in for play-services-base's ListenerHolder as built in the module-install client (its constructor is package-private in the library): a listener held for calls on a looper.
package listener;

import android.os.Looper;

import com.google.android.gms.common.api.internal.ListenerHolders;

public final class ListenerHolder {
    public final com.google.android.gms.common.api.internal.ListenerHolder holder;

    public ListenerHolder(Looper looper, Object listener, String type) {
        this.holder = ListenerHolders.createListenerHolder(listener, looper, type);
    }
}
