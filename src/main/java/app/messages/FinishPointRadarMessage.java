/*
 * A message with no fields. Writing emits only the header for id 316, reading accepts no tag, and
 * it always counts as initialized. Its text form is just the class name and braces, with "..}"
 * instead of "}" when the state provider reports ready.
 */
package app.messages;

import app.helper.MessageWriter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import java.io.IOException;

public final class FinishPointRadarMessage implements Message2 {
    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final int getId() {
        return 316;
    }

    @Override
    public final void readFrom(MessageReader r, ExpandablePanel m) throws MessageException {
        MessageSupport.readFrom(this, r, m);
    }

    @Override
    public final MessageBuilder appendTo(MessageBuilder indent) {
        MessageSupport.appendTo(this, indent);
        return indent;
    }

    @Override
    public final void writeTo(MessageWriter writer, boolean inner, Class messageClass) throws IOException {
        // Only a null target or this class itself is accepted; any other class throws a
        // RuntimeException naming both classes.
        if (messageClass == null || messageClass.equals(FinishPointRadarMessage.class)) {
            messageClass = null;
        } else {
            throw new RuntimeException(StringUtils.concat(String.valueOf(FinishPointRadarMessage.class), " does not extends ", String.valueOf(messageClass)));
        }
        writer.writeHeader(1, 316);
    }

    @Override
    public final void describeTo(MessageBuilder builder, StateProvider s) {
        builder.writeText("FinishPointRadarMessage{");
        builder.writeText(s.isReady() ? "..}" : "}");
    }

    @Override
    public final boolean readField(MessageReader r, ExpandablePanel m, int tag) {
        return false;
    }

    public String toString() {
        return new StringBuilder().append("FinishPointRadarMessage{").append("}").substring(0);
    }
}
