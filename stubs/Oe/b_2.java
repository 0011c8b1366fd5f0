// Stand-in for gRPC's ClientCalls.StubType (grpc-stub, served but not in the pom): how a stub waits for its calls.
package Oe;

public enum b_2 {
    BLOCKING,
    ASYNC,
    FUTURE
}
