/*
 * Builds a job's log description lazily from a message. Mode 0 prefixes it for responses and any
 * other mode for general messages. A null message prints as "null".
 */
package app.session2;

import java.util.function.Supplier;

import app.proto3.Message2;

public final class MessageLogSupplier implements Supplier {
    public final int mode;
    public final Message2 message;

    public MessageLogSupplier(Message2 message, int mode) {
        this.mode = mode;
        this.message = message;
    }

    @Override
    public final Object get() {
        switch (this.mode) {
            case 0: {
                return "onResponseReceivedCRx: " + String.valueOf(this.message);
            }

            default: {
                return "onMessageReceivedCRx: " + String.valueOf(this.message);
            }
        }
    }
}
