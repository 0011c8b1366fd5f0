/*
 * Message type 179 carrying two required strings, companyName at tag 2 and profileType at tag 3.
 * isComplete reports whether both are set, writeTo emits the type id and then both strings, and
 * readField restores them by tag. printTo lists them with * marking them as required, and toString
 * wraps the printout in Logger.safeToString. The class is final, so writeTo accepts only a null
 * writer class or Conflict itself.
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
import app.proto3.MissingFieldException;
import app.core3.TextFieldPrinter;
import app.util.StringUtils;

import java.io.IOException;

public final class Conflict implements Message2 {

    /**
     * field 2
     */
    public String companyName;

    /**
     * field 3
     */
    public String profileType;

    @Override
    public final int getId() {
        return 179;
    }

    @Override
    public final void readFrom(MessageReader input, ExpandablePanel extRegistry) throws MessageException {
        MessageSupport.read(this, input, extRegistry);
    }

    @Override
    public final boolean isComplete() {
        // Mirrors the null checks in writeTo, so a complete instance never makes writeTo throw
        // MissingFieldException.
        return companyName != null && profileType != null;
    }

    @Override
    public final void writeTo(MessageWriter writer, boolean ignoreRecursiveCall, Class curWriterClass) throws IOException {
        if (curWriterClass != null && !curWriterClass.equals(Conflict.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(Conflict.class), " does not extends ", String.valueOf(curWriterClass)));
        }

        writer.writeTypeId(1, 179);
        // The guard above leaves only null or Conflict.class here, so curWriterClass always
        // becomes null and both fields are written.
        if (curWriterClass == null || curWriterClass.equals(Conflict.class)) {
            curWriterClass = null;
        }

        if (curWriterClass == null) {
            // A null companyName throws before anything beyond the type id is written; a null
            // profileType throws after companyName has already gone to the writer.
            if (companyName == null) throw new MissingFieldException("Conflict", "companyName");
            writer.writeString(2, companyName);
            if (profileType == null) throw new MissingFieldException("Conflict", "profileType");
            writer.writeString(3, profileType);
        }
    }

    @Override
    public final boolean readField(MessageReader reader, ExpandablePanel extRegistry, int tag) throws IOException {
        switch (tag) {

            case 2:
                companyName = reader.readString();
                return true;

            case 3:
                profileType = reader.readString();
                return true;

            // Tags other than 2 and 3 return false, marking them as not handled here.
            default:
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
        to.writeText("Conflict{");
        if (state.isReady()) {
            to.writeText("..}");
            return;
        }
        TextFieldPrinter form = new TextFieldPrinter(to, state);

        form.printString(2, "companyName*", companyName);
        form.printString(3, "profileType*", profileType);

        to.writeText("}");
    }

    @Override
    public final String toString() {
        int mode = MessageSupport.mode;
        return Logger.safeToString(() -> {
            MessageBuilder to = new MessageBuilder();
            printTo(to, StateProvider.DEFAULT);
            return to.toString();
        });
    }
}
