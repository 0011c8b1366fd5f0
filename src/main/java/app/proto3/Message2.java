package app.proto3;

import app.helper.MessageWriter;
import app.logging.Logger3;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;

import java.io.IOException;
import java.io.Serializable;

public interface Message2 extends Serializable {
    int ZERO = 0;
    /**
     * Evaluated once when the interface initializes, only to create the Message2 logger.
     */
    static final boolean loggerRegistered = registerLogger();
    boolean isInitialized();
    int getId();
    void mergeFrom(MessageReader reader, ExpandablePanel registry) throws MessageException;
    MessageBuilder encodeTo(MessageBuilder builder);
    void dumpTo(MessageWriter writer, boolean newLine, Class clazz) throws IOException;
    void writeFields(MessageBuilder builder, StateProvider stateProvider);
    /**
     * Returns false for field ids it does not handle, so the caller skips them.
     */
    boolean parseField(MessageReader reader, ExpandablePanel registry, int fieldId) throws IOException;

    static boolean registerLogger() {
        Logger3.getLogger(Message2.class);
        return true;
    }
}
