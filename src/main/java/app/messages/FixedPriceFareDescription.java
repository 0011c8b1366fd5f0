/*
 * A fixed-price fare description with six fields, all required: a name string, a Money price,
 * company and tariff ids, and two enums stored by their integer codes. writeTo emits the header
 * for id 273, then each field in tag order 2 through 7, and throws MissingFieldException at the
 * first null one. readField fills the same tags back in. isInitialized is true only when none of
 * the six is null, and describeTo prints each field with a star marking it as required.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.EntityId;
import app.payment3.Money;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.core3.TextFieldPrinter;
import app.util.StringUtils;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import java.io.IOException;

public final class FixedPriceFareDescription implements Message2 {
    public String name;
    public Money fixedPrice;
    public EntityId companyId;
    public EntityId tariffId;
    public VehicleType vehicleType;
    public BillingMode tariffType;

    @Override
    public final boolean isInitialized() {
        return this.name != null && this.fixedPrice != null && this.companyId != null && this.tariffId != null && this.vehicleType != null && this.tariffType != null;
    }

    @Override
    public final int getId() {
        return 273;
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
        // Only a null target or this class is accepted. After this check messageClass is always
        // null, so the field block below always runs.
        if (messageClass == null || messageClass.equals(FixedPriceFareDescription.class)) {
            messageClass = null;
        } else {
            throw new RuntimeException(StringUtils.concat(String.valueOf(FixedPriceFareDescription.class), " does not extends ", String.valueOf(messageClass)));
        }
        writer.writeHeader(1, 273);
        if (messageClass == null) {
            // The header and any earlier fields have already gone to writer when a later null
            // field throws.
            if (this.name == null) {
                throw new MissingFieldException("FixedPriceFareDescription", "name");
            }
            writer.writeString(2, this.name);
            if (this.fixedPrice == null) {
                throw new MissingFieldException("FixedPriceFareDescription", "fixedPrice");
            }
            writer.writeMessage(3, inner, inner ? Money.class : null, this.fixedPrice);
            if (this.companyId == null) {
                throw new MissingFieldException("FixedPriceFareDescription", "companyId");
            }
            writer.writeMessage(4, inner, inner ? EntityId.class : null, this.companyId);
            if (this.tariffId == null) {
                throw new MissingFieldException("FixedPriceFareDescription", "tariffId");
            }
            writer.writeMessage(5, inner, inner ? EntityId.class : null, this.tariffId);
            if (this.vehicleType == null) {
                throw new MissingFieldException("FixedPriceFareDescription", "vehicleType");
            }
            // Enums are written as their numeric code field, not their ordinal or name; readField
            // turns the code back into a constant through fromCode.
            writer.writeEnum(6, this.vehicleType.code);
            if (this.tariffType == null) {
                throw new MissingFieldException("FixedPriceFareDescription", "tariffType");
            }
            writer.writeEnum(7, this.tariffType.code);
        }
    }

    @Override
    public final void describeTo(MessageBuilder builder, StateProvider s) {
        builder.writeText("FixedPriceFareDescription{");
        // A ready state provider short-circuits to "..}" without printing any field.
        if (s.isReady()) {
            builder.writeText("..}");
        } else {
            TextFieldPrinter p = new TextFieldPrinter(builder, s);
            p.printString(2, "name*", this.name);
            p.printField(3, "fixedPrice*", this.fixedPrice);
            p.printField(4, "companyId*", this.companyId);
            p.printField(5, "tariffId*", this.tariffId);
            p.printEnum(this.vehicleType, 6, "vehicleType*");
            p.printEnum(this.tariffType, 7, "tariffType*");
            builder.writeText("}");
        }
    }

    @Override
    public final boolean readField(MessageReader r, ExpandablePanel m, int tag) throws IOException {
        switch (tag) {
            case 2: {
                // A repeated tag overwrites the earlier value, so the last occurrence wins.
                this.name = ((MessageReader) r).readString();
                break;
            }
            case 3: {
                this.fixedPrice = (Money) r.readMessage(m);
                break;
            }
            case 4: {
                this.companyId = (EntityId) r.readMessage(m);
                break;
            }
            case 5: {
                this.tariffId = (EntityId) r.readMessage(m);
                break;
            }
            case 6: {
                // The int read here is the code that writeEnum wrote, turned back into a constant
                // by fromCode.
                this.vehicleType = VehicleType.fromCode(((MessageReader) r).readInt());
                break;
            }
            case 7: {
                this.tariffType = BillingMode.fromCode(((MessageReader) r).readInt());
                break;
            }
            // Unknown tags return false, leaving them to the caller.
            default: {
                return false;
            }
        }
        return true;
    }

    public String toString() {
        return Logger.format(new MessageSerializer(this, 12));
    }
}
