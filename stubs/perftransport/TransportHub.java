// Stand-in for Firebase Performance Monitoring's TransportManager (firebase-perf, a perf-reporting service the registry doesn't serve): where finished traces would be sent; with no backend nothing is sent.
package perftransport;

public final class TransportHub {
    public static final TransportHub INSTANCE = new TransportHub();

    private TransportHub() {
    }
}
