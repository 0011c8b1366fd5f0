// Stand-in for the old Places SDK's Places client (not served): the client whose service the places requests are sent to.
package app.remote;

import app.parcel.RemoteClient;

public class RequestParcel extends RemoteClient {
    public final ServiceStub service;

    public RequestParcel(ServiceStub service) {
        this.service = service;
    }

    @Override
    public Object getTransport() {
        return service;
    }
}
