// Stand-in for gRPC's Channel (io.grpc; the app has no in-app messaging backend here): makes the calls of one service.
package He;

public class e_2 {
    /** A new call of the method. */
    public UnaryCall h(d0_2 method, d_2 options) {
        return new UnaryCall(method, options);
    }
}
