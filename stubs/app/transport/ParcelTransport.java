// Stand-in for the old Places SDK's binder proxy base (not served): sends a parcel to the remote service and checks its reply for an exception.
package app.transport;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class ParcelTransport {
    /** The interface token written first in every call. */
    public final String descriptor;
    public final IBinder remote;

    public ParcelTransport(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    /** Sends data as transaction code; an exception the service wrote to the reply is thrown here. */
    public void transact(Parcel data, int code) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
