// Stand-in for grpc's MessageDeframer.Listener (io.grpc.internal; this tree's code names its methods postError, drainStreams, dispatchFlag, dispatchCount).
package stream;

/** Told what a message deframer read: bytes, messages ready, its close, or a failure. */
public interface StreamListener {
    void postError(Throwable error);

    void drainStreams(StreamProducer producer);

    void dispatchFlag(boolean hasPartialMessage);

    void dispatchCount(int bytesRead);
}
