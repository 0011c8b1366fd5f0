/*
 * Carries a request holding a repeated list of WalletTripAvailabilityParam entries under type id
 * 1009. writeTo emits the type id under tag 1 and then each param as its own tag-2 message.
 * readField appends each tag-2 message read to the list. describeTo prints the list, mergeFrom and
 * appendTo hand this object to MessageSupport, and toString uses describeTo under DEFAULT_MODE.
 */
package app.messages;

import app.helper.MessageWriter;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;
import java.util.ArrayList;

public final class WalletTripAvailabilityRequest implements Message2 {

    /**
     * Raw list of WalletTripAvailabilityParam items. It stays null until the first tag-2 value is
     * read.
     */
    public ArrayList params;

    @Override
    public boolean isInitialized() {
        // There are no required fields, so this returns true even when params is null or holds
        // params that are themselves not initialized.
        return true;
    }

    @Override
    public int getId() {
        return 1009;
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
        // Any base class other than this one is rejected before the type id is written.
        if (baseClass != null && !baseClass.equals(WalletTripAvailabilityRequest.class)) {
            throw new RuntimeException(WalletTripAvailabilityRequest.class + " does not extends " + baseClass);
        }
        writer.writeInt(1, 1009);
        // After the check above, baseClass is null here, so the list block always runs.
        if (baseClass != null && baseClass.equals(WalletTripAvailabilityRequest.class)) {
            baseClass = null;
        }

        if (baseClass == null) {
            // A null list and an empty list both produce only the type id.
            if (params != null) {
                for (Object item : params) {
                    // Each item is cast before writing, so an item of another class throws
                    // ClassCastException after the earlier items have been written.
                    WalletTripAvailabilityParam param = (WalletTripAvailabilityParam) item;
                    writer.writeMessage(2, aligned, aligned ? WalletTripAvailabilityParam.class : null, param);
                }
            }
        }
    }

    @Override
    public void describeTo(MessageBuilder message, StateProvider state) {
        message.append("WalletTripAvailabilityRequest{");
        // A ready state prints "..}" without the list.
        if (state.isReady()) {
            message.append("..}");
        } else {
            TextFieldPrinter writer = new TextFieldPrinter(message, state);
            writer.printList(2, "params", params);
            message.append("}");
        }
    }

    @Override
    public boolean readField(MessageReader reader,
                             ExpandablePanel extensions,
                             int fieldId) {
        switch (fieldId) {
            case 2:
                // The list is created lazily, so a message with no params keeps the field null.
                if (params == null) {
                    params = new ArrayList();
                }
                params.add((WalletTripAvailabilityParam) reader.readMessage(extensions));
                return true;
        }
        // Ids other than 2 return false and leave the list unchanged.
        return false;
    }

    @Override
    public String toString() {
        // Builds its text through describeTo under DEFAULT_MODE rather than through a Logger
        // renderer.
        MessageBuilder message = new MessageBuilder();
        describeTo(message, StateProvider.DEFAULT_MODE);
        return message.toString();
    }
}
