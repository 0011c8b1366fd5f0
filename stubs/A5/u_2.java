// Stand-in for FIAM's GrpcClient (firebase-inappmessaging internals, not served): the serving stub, its channel and call options.
package A5;

public final class u_2 {
    public final Stub a;

    public u_2(Stub stub) {
        this.a = stub;
    }

    /** The serving stub: its channel (a) and call options (b). */
    public static final class Stub {
        public final Object a;
        public final Object b;

        public Stub(Object channel, Object callOptions) {
            this.a = channel;
            this.b = callOptions;
        }
    }
}
