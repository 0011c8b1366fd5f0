// Stand-in for Play services Maps' wrappers of a remote object (BitmapDescriptor and its kin; play-services-maps internals): the object the maps service handed over, and which kind of object it is (1: a texture's bitmap).
package app.maps.util;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class RemoteHandle {

    public final IObjectWrapper value;

    public final int kind;

    public RemoteHandle(IObjectWrapper value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}
