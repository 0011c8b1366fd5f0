// Stand-in for grpc's ApplicationThreadDeframerListener.TransportExecutor (io.grpc.internal): runs a task on the transport's thread.
package channel;

public interface FinalFailureState {
    void post(Runnable task);
}
