// Stand-in for gRPC's ProtoLiteUtils marshaller (grpc-protobuf-lite, served but not in the pom; the stand-in protos are no MessageLite): the message type a call carries.
package Ne;

public final class b_2 {
    public final Object defaultInstance;

    public b_2(Object defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
