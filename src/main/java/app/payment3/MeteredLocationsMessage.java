/*
 * Message with id 32 that holds a repeated list of Location2 entries in field 2. writeTo writes
 * the tag, then one nested message for each list element. readField is called once per received
 * entry and appends it to the list. describeTo prints the list for logs, and toString uses the
 * same rendering.
 */
package app.payment3;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.helper.MessageWriter;
import app.text.format.MessageBuilder;
import app.util.StringUtils;

public final class MeteredLocationsMessage implements Message2 {

    /**
     * Null until the first entry is read; a null or empty list writes no field 2 at all.
     */
    public List<Location2> locations;

    @Override
    public int getId() {
        return 32;
    }

    @Override
    public boolean isInitialized() { return true; }

    @Override
    public void mergeFrom(final MessageReader input, final ExpandablePanel extensionRegistry) throws MessageException {
        MessageSupport.mergeFrom(this, input, extensionRegistry);
    }

    @Override
    public MessageBuilder appendTo(MessageBuilder to) {
        MessageSupport.appendTo(this, to);
        return to;
    }

    @Override
    public void writeTo(MessageWriter out, boolean compressed, Class staticClass) throws IOException {
        if (staticClass != null && !staticClass.equals(MeteredLocationsMessage.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(MeteredLocationsMessage.class), " does not extends ", String.valueOf(staticClass)));
        }
        out.writeTag(1, 32);
        staticClass = staticClass != null && staticClass.equals(MeteredLocationsMessage.class) ? null : staticClass;
        {
            if (staticClass == null) {
                // Each element is written as its own field 2 occurrence, so three locations
                // produce three nested messages in list order.
                if (locations != null) for (Location2 x : locations) {
                    out.writeMessage(2, compressed, compressed ? Location2.class : null, x);
                }
            }
        }
    }

    @Override
    public void describeTo(MessageBuilder to, StateProvider state) {
        to.writeText("MeteredLocationsMessage{");
        if (state.isReady()) {
            to.writeText("..}");
        } else {
            new TextFieldPrinter(to, state).printList(2, "locations", locations);
            to.writeText("}");
        }
    }

    @Override
    public boolean readField(MessageReader input, ExpandablePanel extensionRegistry, int fieldId) {
        switch (fieldId) {
            case 2: { // locations
                // The list is created on the first field 2, so a message with no locations leaves
                // it null.
                if (locations == null) this.locations = new ArrayList<>();
                {
                    // Appends rather than replaces, so repeated occurrences collect in the order
                    // they arrive.
                    this.locations.add((Location2)input.readMessage(extensionRegistry));
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public String toString() {
        int mode = MessageSupport.FORMAT_MODE;
        MessageBuilder builder = new MessageBuilder();
        describeTo(builder, StateProvider.DEFAULT_MODE);
        return builder.toString();
    }
}
