// Stand-in for the old Places SDK's Places service proxy (not served): the binder the places calls are transacted on.
package app.remote;

import android.os.IBinder;
import app.transport.ParcelTransport;

public class ServiceStub extends ParcelTransport {
    public ServiceStub(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
