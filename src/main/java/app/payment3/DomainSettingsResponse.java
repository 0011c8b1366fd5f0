/*
 * Settings returned for a domain under message id 999: four optional strings for a redirect URL,
 * client id, favicon and title, in fields 2 to 5. writeTo writes the id tag, then only the
 * non-null strings. readField stores each string by its field number, and describeTo prints all
 * four for logs. Nothing is required, so isInitialized is always true.
 */
package app.payment3;

import java.io.IOException;
import app.logging.Logger;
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

public final class DomainSettingsResponse implements Message2 {

    /**
     * Fields 2 to 5 are all optional; a null one is skipped on write and stays null after reading
     * a message that lacks it.
     */
    public String redirectUrl;
    public String clientId;
    public String favicon;
    public String title;

    @Override
    public int getId() {
        return 999;
    }

    @Override
    public boolean isInitialized() { return true; }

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
        if (staticClass != null && !staticClass.equals(DomainSettingsResponse.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(DomainSettingsResponse.class), " does not extends ", String.valueOf(staticClass)));
        }
        out.writeTag(1, 999);
        staticClass = staticClass != null && staticClass.equals(DomainSettingsResponse.class) ? null : staticClass;
        {
            if (staticClass == null) {
                // Each field is written only when set, so a response with only title set produces
                // the tag plus field 5.
                if (redirectUrl != null) out.writeString(2, redirectUrl);
                if (clientId != null) out.writeString(3, clientId);
                if (favicon != null) out.writeString(4, favicon);
                if (title != null) out.writeString(5, title);
            }
        }
    }

    @Override
    public void describeTo(MessageBuilder to, StateProvider state) {
        to.writeText("DomainSettingsResponse{");
        if (state.isReady()) {
            to.writeText("..}");
        } else {
            TextFieldPrinter printer = new TextFieldPrinter(to, state);
            printer.printString(2, "redirectUrl", redirectUrl);
            printer.printString(3, "clientId", clientId);
            printer.printString(4, "favicon", favicon);
            printer.printString(5, "title", title);
            to.writeText("}");
        }
    }

    @Override
    public boolean readField(MessageReader input, ExpandablePanel extensionRegistry, int fieldId) throws IOException {
        // These field numbers must match those in writeTo; an unknown id returns false and leaves
        // every field untouched.
        switch (fieldId) {
            case 2: { // redirectUrl
                redirectUrl = input.readString();
                return true;
            }
            case 3: { // clientId
                clientId = input.readString();
                return true;
            }
            case 4: { // favicon
                favicon = input.readString();
                return true;
            }
            case 5: { // title
                title = input.readString();
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public String toString() {
        // Selector 0 makes MessageDispatcher call describeTo on this response in the default mode.
        MessageDispatcher dispatcher = new MessageDispatcher(this, 0);
        int mode = MessageSupport.FORMAT_MODE;
        return Logger.format(dispatcher);
    }
}
