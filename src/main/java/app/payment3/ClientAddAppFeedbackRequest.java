/*
 * Carries user feedback about the app as a required category and a required text, serialized under
 * id 1211. writeTo writes the category's id as field 1 and the text as field 2, throwing if either
 * is missing. parseField reads them back by the same numbers and maps the id through
 * FeedbackCategory.fromId.
 */
package app.payment3;

import app.util.StringUtils;
import app.core3.TextFieldPrinter;
import app.helper.MessageWriter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;

public final class ClientAddAppFeedbackRequest implements Message2 {

    /**
     * Written by its id field, not by ordinal or name.
     */
    public FeedbackCategory topic;
    public String text;

    public ClientAddAppFeedbackRequest() {}

    @Override
    public boolean isInitialized() {
        // Both fields are required; a message holding only one of them does not count as
        // initialized.
        if (this.topic != null && this.text != null) {
            return true;
        }
        return false;
    }

    @Override
    public int getId() {
        return 1211;
    }

    @Override
    public void mergeFrom(MessageReader input, ExpandablePanel envelope) throws MessageException {
        MessageSupport.mergeFrom(this, input, envelope);
    }

    @Override
    public MessageBuilder appendTo(MessageBuilder sb) {
        MessageSupport.appendTo(this, sb);
        return sb;
    }

    @Override
    public void writeTo(MessageWriter output, boolean polymorphic, Class fromClass) throws IOException {
        if (fromClass != null && !fromClass.equals(ClientAddAppFeedbackRequest.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(ClientAddAppFeedbackRequest.class), " does not extends ", String.valueOf(fromClass)));
        }

        output.writeHeader(1, getId());

        // fromClass is null or this class at this point, and both make the expression null, so the
        // field block always runs.
        if ((fromClass == null || !fromClass.equals(ClientAddAppFeedbackRequest.class) ? fromClass : null) == null) {
            // Topic is checked first, so with both fields missing the exception names topic.
            if ((this.topic == null)) throw new MissingFieldException("ClientAddAppFeedbackRequest", "topic");
            output.writeEnum(1, this.topic.id);

            if ((this.text == null)) throw new MissingFieldException("ClientAddAppFeedbackRequest", "text");
            output.writeString(2, this.text);
        }
    }

    @Override
    public void describeTo(MessageBuilder out, StateProvider visibleCheck) {
        out.writeText("ClientAddAppFeedbackRequest{");

        if (visibleCheck.isReady()) {
            out.writeText("..}");
            return;
        }

        TextFieldPrinter p = new TextFieldPrinter(out, visibleCheck);

        p.printValue(this.topic, 1, "topic*");

        p.printString(2, "text*", this.text);

        out.writeText("}");
    }

    @Override
    public boolean parseField(MessageReader input, ExpandablePanel envelope, int fieldId) throws IOException {
        switch (fieldId) {
            case 1:
                // Whatever fromId returns is stored as is; if it returns null for an id,
                // isInitialized becomes false.
                this.topic = FeedbackCategory.fromId(input.readInt());
                return true;

            case 2:
                this.text = input.readString();
                return true;
        }
        return false;
    }

    @Override
    public String toString() {
        // Обращение к MessageSupport, чтобы класс был инициализирован.
        int version = MessageSupport.version;
        MessageBuilder sb = new MessageBuilder();
        // DEFAULT_MODE is the visibility provider used for plain string output.
        this.describeTo(sb, StateProvider.DEFAULT_MODE);
        return sb.toString();
    }

}
