// Stand-in for gRPC's MethodDescriptor (io.grpc, its constructor is private in the served grpc-api): a method's full name and marshallers.
package He;

public final class d0_2 {
    public final String fullName;
    public final Ne.b_2 requestMarshaller;
    public final Ne.b_2 responseMarshaller;

    public d0_2(String fullName, Ne.b_2 requestMarshaller, Ne.b_2 responseMarshaller) {
        this.fullName = fullName;
        this.requestMarshaller = requestMarshaller;
        this.responseMarshaller = responseMarshaller;
    }

    /** "service/method". */
    public static String b(String service, String method) {
        return service + "/" + method;
    }
}
