// Stand-in for the old Places SDK's client base (the GMS client a RemoteCall is run on, not served): the service the call is sent to.
package app.parcel;

public abstract class RemoteClient {
    /** The connected service's proxy the call's parcels go to. */
    public abstract Object getTransport();
}
