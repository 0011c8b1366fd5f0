/*
 * Request message with id 245 that carries a coordinate pair, both parts required. The fields are
 * boxed Doubles, so null marks an unset value. isInitialized is true only when both are set, and
 * writeTo throws MissingFieldException for the first one missing. readField takes field 2 as
 * latitude and field 3 as longitude and rejects every other number.
 */
package app.messages;

import java.io.IOException;

import app.helper.MessageWriter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.core3.TextFieldPrinter;
import app.text.format.MessageBuilder;
import app.util.StringUtils;

public final class RegionInfoRequest implements Message2 {
    /**
     * Field 2; null until read or assigned.
     */
    public Double latitude;
    public Double longitude;

    @Override
    public boolean isInitialized() {
        // A coordinate of 0.0 still counts as set, because only null is checked.
        return this.latitude != null && this.longitude != null;
    }

    @Override
    public int getId() {
        return 245;
    }

    @Override
    public void mergeFrom(MessageReader messageReader, ExpandablePanel expandablePanel) throws MessageException {
        MessageSupport.mergeFrom(this, messageReader, expandablePanel);
    }

    @Override
    public MessageBuilder appendTo(MessageBuilder messageBuilder) {
        MessageSupport.appendTo(this, messageBuilder);
        return messageBuilder;
    }

    @Override
    public void writeTo(MessageWriter messageWriter, boolean z, Class cls) throws IOException {
        if (cls != null && !cls.equals(RegionInfoRequest.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(RegionInfoRequest.class), " does not extends ", String.valueOf(cls)));
        }
        // The id goes out before the required-field checks, so a write that fails has already
        // emitted field 1.
        messageWriter.writeInt(1, 245);
        if ((cls != null && cls.equals(RegionInfoRequest.class)) || cls == null) {
            Double d = this.latitude;
            if (d != null) {
                messageWriter.writeDouble(2, d);
                Double d2 = this.longitude;
                if (d2 != null) {
                    messageWriter.writeDouble(3, d2);
                    return;
                } else {
                    throw new MissingFieldException("RegionInfoRequest", "longitude");
                }
            }
            // Latitude is checked first, so when both fields are null the exception names
            // latitude.
            throw new MissingFieldException("RegionInfoRequest", "latitude");
        }
    }

    @Override
    public void appendFields(MessageBuilder messageBuilder, StateProvider stateProvider) {
        messageBuilder.writeText("RegionInfoRequest{");
        if (stateProvider.isReady()) {
            messageBuilder.writeText("..}");
            return;
        }
        TextFieldPrinter textFieldPrinter = new TextFieldPrinter(messageBuilder, stateProvider);
        // The trailing asterisk marks required fields in the text form.
        textFieldPrinter.printValue(this.latitude, 2, "latitude*");
        textFieldPrinter.printValue(this.longitude, 3, "longitude*");
        messageBuilder.writeText("}");
    }

    @Override
    public boolean readField(MessageReader messageReader, ExpandablePanel expandablePanel, int i) throws MessageException {
        if (i == 2) {
            // A repeated field 2 keeps the last value, and the primitive double is boxed on
            // assignment.
            this.latitude = messageReader.readDouble();
            return true;
        } else if (i != 3) {
            return false;
        } else {
            this.longitude = messageReader.readDouble();
            return true;
        }
    }

    @Override
    public String toString() {
        MessageBuilder messageBuilder = new MessageBuilder();
        appendFields(messageBuilder, StateProvider.DEFAULT_MODE);
        return messageBuilder.toString();
    }
}
