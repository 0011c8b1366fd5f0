/*
 * Message type 175 holding two optional strings, password at tag 2 and newPassword at tag 3.
 * writeTo emits the type id and then each non-null string, readField fills them back by tag during
 * MessageSupport.read, and printTo renders them through a TextFieldPrinter. Neither field is
 * required, so isComplete always returns true and an empty instance serializes to just its type
 * id.
 */
package app.payment3;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.core3.TextFieldPrinter;
import app.util.StringUtils;

import java.io.IOException;

public final class ChangePasswordRequest implements Message2 {

    /**
     * field 2
     */
    public String password;

    /**
     * field 3
     */
    public String newPassword;

    @Override
    public final int getId() {
        return 175;
    }

    @Override
    public final void readFrom(MessageReader input, ExpandablePanel extRegistry) throws MessageException {
        MessageSupport.read(this, input, extRegistry);
    }

    @Override
    public final boolean isComplete() {
        return true;
    }

    @Override
    public final void writeTo(MessageWriter writer, boolean ignoreRecursiveCall, Class curWriterClass) throws IOException {
        // Only a null writer class or this class itself is accepted; the class is final and has no
        // superclass writer to delegate to, so any other class is an error.
        if (curWriterClass != null && !curWriterClass.equals(ChangePasswordRequest.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(ChangePasswordRequest.class), " does not extends ", String.valueOf(curWriterClass)));
        }

        writer.writeTypeId(1, 175);
        // After the guard, curWriterClass is null or this class, so it is always cleared here and
        // the field block below always runs.
        if (curWriterClass == null || curWriterClass.equals(ChangePasswordRequest.class)) {
            curWriterClass = null;
        }

        if (curWriterClass == null) {
            // Null fields are skipped rather than rejected, so a freshly created instance on the
            // reading side keeps null for that field.
            if (password != null) writer.writeString(2, password);
            if (newPassword != null) writer.writeString(3, newPassword);
        }
    }

    @Override
    public final boolean readField(MessageReader reader, ExpandablePanel extRegistry, int tag) throws IOException {
        switch (tag) {

            case 2:
                password = reader.readString();
                return true;

            case 3:
                newPassword = reader.readString();
                return true;

            default:
                // Returning false reports the tag as not handled by this class.
                return false;
        }
    }

    @Override
    public final MessageBuilder appendTo(MessageBuilder to) {
        MessageSupport.print(this, to);
        return to;
    }

    @Override
    public final void printTo(MessageBuilder to, StateProvider state) {
        // The printed label is ChangeAccountPasswordRequest, not the class name, and neither field
        // label carries the trailing * used elsewhere for required fields.
        to.writeText("ChangeAccountPasswordRequest{");
        if (state.isReady()) {
            to.writeText("..}");
            return;
        }
        TextFieldPrinter form = new TextFieldPrinter(to, state);

        form.printString(2, "password", password);
        form.printString(3, "newPassword", newPassword);

        to.writeText("}");
    }

    @Override
    public final String toString() {
        int mode = MessageSupport.mode;
        // toString goes through Logger.safeToString, unlike the classes that call printTo
        // directly.
        return Logger.safeToString(() -> {
            MessageBuilder to = new MessageBuilder();
            printTo(to, StateProvider.DEFAULT);
            return to.toString();
        });
    }

}
