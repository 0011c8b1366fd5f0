// Stand-in for play-services-base's listener key as the module-install client makes it (moduleinstall internals, obfuscated in the library): the key of a held listener.
package apiclient;

import com.google.android.gms.common.api.internal.ListenerHolder;

public final class ListenerKey {
    public final ListenerHolder.ListenerKey key;

    public ListenerKey(listener.ListenerHolder holder) {
        this.key = holder.holder.getListenerKey();
    }
}
