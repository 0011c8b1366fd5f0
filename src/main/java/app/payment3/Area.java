/*
 * Message type 784 that carries no fields of its own and is the base that Circle extends. writeTo
 * checks the requested writer class, emits the type id and hands off to writeFields, which
 * subclasses override to add their fields. Because that call is virtual, Area.writeTo ends up
 * running the subclass's writeFields. readField accepts no tags, and printTo renders "Area{}", or
 * the short "Area{..}" when the state is ready.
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
import app.util.StringUtils;

import java.io.IOException;

public class Area implements Message2 {

    @Override
    public int getId() {
        return 784;
    }

    @Override
    public final void readFrom(MessageReader input, ExpandablePanel extRegistry) throws MessageException {
        MessageSupport.read(this, input, extRegistry);
    }

    @Override
    public boolean isComplete() {
        return true;
    }

    @Override
    public void writeTo(MessageWriter writer, boolean ignoreRecursiveCall, Class curWriterClass) throws IOException {
        // A non-null curWriterClass other than Area is rejected. getClass() names the runtime
        // class, so a Circle asked to write as an unrelated class reports Circle in the message.
        if (curWriterClass != null && !curWriterClass.equals(Area.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(getClass()), " does not extends ", String.valueOf(curWriterClass)));
        }

        writer.writeTypeId(1, 784);

        writeFields(writer, ignoreRecursiveCall, curWriterClass);
    }

    /**
     * Writes nothing; subclasses call it through super before writing their own tags.
     */
    public void writeFields(MessageWriter writer, boolean ignoreRecursiveCall, Class curWriterClass) throws IOException {
        if (curWriterClass != null) {
            curWriterClass.equals(Area.class);
        }
    }

    @Override
    public boolean readField(MessageReader reader, ExpandablePanel extRegistry, int tag) throws MessageException {
        switch (tag) {

            // No tag belongs to Area, so every field is reported as unhandled.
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
    public void printTo(MessageBuilder to, StateProvider state) {
        to.writeText("Area{");
        if (state.isReady()) {
            to.writeText("..}");
            return;
        }
        to.writeText("}");
    }

    @Override
    public String toString() {
        int mode = MessageSupport.mode;
        return Logger.safeToString(() -> {
            MessageBuilder to = new MessageBuilder();
            printTo(to, StateProvider.DEFAULT);
            return to.toString();
        });
    }

}
