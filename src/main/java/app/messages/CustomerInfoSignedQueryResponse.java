/*
 * Carries a response holding one required string, customerInfoSignedQuery, under type id 333.
 * writeTo emits the type id under tag 1 and the string under tag 2. readField fills the string
 * back from tag 2, and describeTo prints it. mergeFrom and appendTo hand this object to
 * MessageSupport.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;

public final class CustomerInfoSignedQueryResponse implements Message2 {

    public String customerInfoSignedQuery;

    @Override
    public boolean isInitialized() {
        // Only null counts as missing, so an empty string still passes.
        return customerInfoSignedQuery != null;
    }

    @Override
    public int getId() {
        return 333;
    }

    @Override
    public void mergeFrom(MessageReader reader,
                          ExpandablePanel extensions)
            throws MessageException {
        MessageSupport.mergeFrom(this, reader, extensions);
    }

    @Override
    public MessageBuilder appendTo(MessageBuilder message) {
        MessageSupport.appendTo(this, message);
        return message;
    }

    @Override
    public void writeTo(MessageWriter writer,
                        boolean aligned,
                        Class baseClass) throws IOException {
        // A foreign base class fails before anything is written.
        if (baseClass != null && !baseClass.equals(CustomerInfoSignedQueryResponse.class)) {
            throw new RuntimeException(CustomerInfoSignedQueryResponse.class + " does not extends " + baseClass);
        }
        writer.writeInt(1, 333);
        // Because of the check above, baseClass is null after this step, so the string is written
        // on every call that gets past the null check.
        if (baseClass != null && baseClass.equals(CustomerInfoSignedQueryResponse.class)) {
            baseClass = null;
        }

        if (baseClass == null) {
            // This throws after the type id has already been passed to the writer.
            if (customerInfoSignedQuery == null) {
                throw new MissingFieldException("CustomerInfoSignedQueryResponse", "customerInfoSignedQuery");
            }
            writer.writeString(2, customerInfoSignedQuery);
        }
    }

    @Override
    public void describeTo(MessageBuilder message, StateProvider state) {
        message.append("CustomerInfoSignedQueryResponse{");
        // A ready state prints only "..}" and skips the field.
        if (state.isReady()) {
            message.append("..}");
        } else {
            TextFieldPrinter writer = new TextFieldPrinter(message, state);
            writer.printString(2, "customerInfoSignedQuery*", customerInfoSignedQuery);
            message.append("}");
        }
    }

    @Override
    public boolean readField(MessageReader reader,
                             ExpandablePanel extensions,
                             int id) throws IOException {
        switch (id) {
            case 2:
                // A repeated tag 2 overwrites the earlier value.
                customerInfoSignedQuery = reader.readString();
                return true;
        }
        // Any id other than 2 returns false and leaves the field unchanged.
        return false;
    }

    @Override
    public String toString() {
        // Rendering goes through Logger.render over a MessageDispatcher built with this message
        // and the constant 8.
        MessageDispatcher dispatchedStringifiers = new MessageDispatcher(this, 8);
        return Logger.render(dispatchedStringifiers);
    }
}
