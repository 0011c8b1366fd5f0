// Stand-in for grpc's StreamListener.MessageProducer (io.grpc.internal): hands out the messages read so far.
package stream;

import java.io.InputStream;

public interface StreamProducer {
    /** The next message, or null when none is left. */
    InputStream next();
}
