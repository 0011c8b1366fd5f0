/*
 * Represents an AddCardInfo subtype with message id 653 that adds no fields of its own.
 * Serialization and text output reuse the parent's code, and this class supplies only the header
 * tag and its own name. A class argument that is null or names this class is turned into null
 * before it reaches the parent.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;

public final class BraintreeAddCardInfo extends AddCardInfo {

    @Override
    public int getId() { return 653; }

    @Override
    public void writeFields(MessageWriter output, boolean binary, Class unused) throws IOException {
        Class clazz = null;
        if (unused == null || unused.equals(BraintreeAddCardInfo.class)) {
            clazz = null;
        } else {
            // A subclass type is passed on to the super implementation.
            clazz = unused;
        }        
        
        super.writeFields(output, binary, clazz);

        
    }


@Override
public void writeTo(MessageWriter output, boolean binary, Class unused) throws IOException {
    Class clazz = null;
    if (unused == null || unused.equals(BraintreeAddCardInfo.class)) {
        clazz = null;
    } else {
        // Any other type is handled by the super implementation.
        super.writeTo(output, binary, unused);
        return;
    }

    output.writeTag(1, 653);
    writeFields(output, binary, clazz);
}

@Override
public void appendFields(MessageBuilder b, StateProvider state) {
    b.writeText("BraintreeAddCardInfo{");

    if (state.isReady()) {
        b.writeText("..}");
        return;
    }

    super.appendFields(b, state);
    b.writeText(", ");

    b.writeText("}");
}

    @Override
    public String toString() { return Logger.format(new MessageDispatcher2(this, 14)); }}
