package app.rpc;

import java.io.InputStream;

/**
 * Receives what one call's stream delivers: the headers, each message, readiness for more
 * outgoing messages, and the close with its status and trailers.
 */
public interface CallListener {
    void onHeaders(Headers headers);

    void onMessage(InputStream message);

    void onReady();

    void onClose(CallStatus status, Headers trailers);
}
