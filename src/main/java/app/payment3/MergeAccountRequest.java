/*
 * Adds a merge password in field 10 to an account identity change request, under message id 178.
 * Writing emits the tag, then the parent's fields, then the password. Reading handles field 10 and
 * passes every other id to the parent. The text form likewise prints the parent's fields before
 * the password.
 */
package app.payment3;

import app.format2.Formatter;
import java.io.IOException;
import app.logging.Logger;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.helper.MessageWriter;
import app.text.format.MessageBuilder;

public final class MergeAccountRequest extends ChangeAccountIdentityRequest {

    public String mergePassword;

    @Override
    public int getId() {
        return 178;
    }

    @Override
    public final void writeFields(MessageWriter out, boolean compressed, Class staticClass) throws IOException {
        {
            staticClass = staticClass != null && staticClass.equals(MergeAccountRequest.class) ? null : staticClass;
            // Parent fields are written first, so field 10 comes after them in the output.
            super.writeFields(out, compressed, staticClass);
            if (staticClass == null) {
                // Written only when staticClass was null or this class; the password is optional
                // and skipped when null.
                if (mergePassword != null) out.writeString(10, mergePassword);
            }
        }
    }

    @Override
    public void writeTo(MessageWriter out, boolean compressed, Class staticClass) throws IOException {
        // Only null or this class writes this message's own tag; any other staticClass is passed
        // up to the parent's write.
        if (staticClass == null || staticClass.equals(MergeAccountRequest.class)) {
            out.writeTag(1, 178);
            writeFields(out, compressed, staticClass);
            return;
        }
        super.write(out, compressed, staticClass);
    }

    @Override
    public void describeTo(MessageBuilder to, StateProvider state) {
        to.writeText("MergeAccountRequest{");
        if (state.isReady()) {
            to.writeText("..}");
            return;
        }
        // Parent fields are described first, matching the order used when writing.
        super.describe(to, state);
        Formatter.withSeparator(to, ", ", to, state)
                .printString(10, "mergePassword", mergePassword);
        to.writeText("}");
    }

    @Override
    public boolean readField(MessageReader input, ExpandablePanel extensionRegistry, int fieldId) throws IOException {
        switch (fieldId) {
            case 10: { // mergePassword
                mergePassword = input.readString();
                return true;
            }
            default:
                // Every id other than 10 goes to the parent, so inherited fields still read
                // correctly.
                return super.readField(input, extensionRegistry, fieldId);
        }
    }

    @Override
    public String toString() {
        // Selector 18 makes MessageDispatcher call describeTo on this request.
        MessageDispatcher dispatcher = new MessageDispatcher(this, 18);
        int mode = MessageSupport.FORMAT_MODE;
        return Logger.format(dispatcher);
    }
}
