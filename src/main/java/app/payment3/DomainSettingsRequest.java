/*
 * Request with message id 998 that names a domain, sending its single required string as field 2.
 * writeTo writes the id tag, then the domain name, and throws MissingFieldException if the name is
 * null. readField accepts only field 2, and isInitialized reflects the same requirement.
 * describeTo prints the name for logs unless the state is ready.
 */
package app.payment3;

import java.io.IOException;
import app.logging.Logger;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.helper.MessageWriter;
import app.text.format.MessageBuilder;
import app.util.StringUtils;

public final class DomainSettingsRequest implements Message2 {

    /**
     * Required, and sent under field number 2; this message defines no field 1.
     */
    public String domainName;

    @Override
    public int getId() {
        return 998;
    }

    @Override
    public boolean isInitialized() {
        return !(domainName == null);
    }

    @Override
    public void mergeFrom(MessageReader input, ExpandablePanel extensionRegistry) throws MessageException {
        MessageSupport.mergeFrom(this, input, extensionRegistry);
    }

    @Override
    public MessageBuilder appendTo(MessageBuilder to) {
        MessageSupport.appendTo(this, to);
        return to;
    }

    @Override
    public void writeTo(MessageWriter out, boolean compressed, Class staticClass) throws IOException {
        // Any staticClass other than null or this class is rejected with a RuntimeException before
        // the tag is written.
        if (staticClass != null && !staticClass.equals(DomainSettingsRequest.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(DomainSettingsRequest.class), " does not extends ", String.valueOf(staticClass)));
        }
        out.writeTag(1, 998);
        // By this point staticClass is null or this class, so it always becomes null and the field
        // block runs.
        staticClass = staticClass != null && staticClass.equals(DomainSettingsRequest.class) ? null : staticClass;
        {
            if (staticClass == null) {
                if (domainName == null) throw new MissingFieldException("DomainSettingsRequest", "domainName");
                // Field number 2 here must match the case in readField so that a written request
                // reads back into domainName.
                out.writeString(2, domainName);
            }
        }
    }

    @Override
    public void describeTo(MessageBuilder to, StateProvider state) {
        to.writeText("DomainSettingsRequest{");
        if (state.isReady()) {
            to.writeText("..}");
        } else {
            new TextFieldPrinter(to, state).printString(2, "domainName*", domainName);
            to.writeText("}");
        }
    }

    @Override
    public boolean readField(MessageReader input, ExpandablePanel extensionRegistry, int fieldId) throws IOException {
        switch (fieldId) {
            case 2: { // domainName*
                domainName = input.readString();
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public String toString() {
        // Text is produced by Logger.format from a TypedMessageWriter built with selector 29.
        TypedMessageWriter writer = new TypedMessageWriter(this, 29);
        int mode = MessageSupport.FORMAT_MODE;
        return Logger.format(writer);
    }
}
