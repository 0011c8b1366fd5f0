/*
 * Carries one availability parameter made of a company id, a tariff id and a trip cost as Money,
 * under type id 1010. All three are required by isInitialized and by writeTo, which emits the type
 * id under tag 1 and the fields under tags 2 to 4. readField fills them back from the same ids,
 * and describeTo prints them with starred names. toString formats through describeTo with
 * StateProvider.DEFAULT_MODE.
 */
package app.messages;

import app.helper.MessageWriter;
import app.payment3.EntityId;
import app.payment3.Money;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;

public final class WalletTripAvailabilityParam implements Message2 {

    public EntityId companyId;
    public EntityId tariffId;
    /**
     * Held as a nested Money message, not as a plain number.
     */
    public Money tripCost;

    @Override
    public boolean isInitialized() {
        // All three fields must be non-null; there are no optional fields.
        return companyId != null
                && tariffId != null
                && tripCost != null;
    }

    @Override
    public int getId() {
        return 1010;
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
        // A foreign base class fails before the type id is written.
        if (baseClass != null && !baseClass.equals(WalletTripAvailabilityParam.class)) {
            throw new RuntimeException(WalletTripAvailabilityParam.class + " does not extends " + baseClass);
        }
        writer.writeInt(1, 1010);
        // After the check above, baseClass ends up null, so the field block below runs on every
        // call that gets past the base class check.
        if (baseClass != null && baseClass.equals(WalletTripAvailabilityParam.class)) {
            baseClass = null;
        }

        if (baseClass == null) {
            // Fields are checked in order companyId, tariffId, tripCost. The first null one
            // throws, naming that field, after the earlier fields have been written.
            if (companyId == null) {
                throw new MissingFieldException("WalletTripAvailabilityParam", "companyId");
            }
            writer.writeMessage(2, aligned, aligned ? EntityId.class : null, companyId);
            if (tariffId == null) {
                throw new MissingFieldException("WalletTripAvailabilityParam", "tariffId");
            }
            writer.writeMessage(3, aligned, aligned ? EntityId.class : null, tariffId);
            if (tripCost == null) {
                throw new MissingFieldException("WalletTripAvailabilityParam", "tripCost");
            }
            // The cost is written as a nested message, with Money.class passed along only when
            // aligned.
            writer.writeMessage(4, aligned, aligned ? Money.class : null, tripCost);
        }
    }

    @Override
    public void describeTo(MessageBuilder message, StateProvider state) {
        message.append("WalletTripAvailabilityParam{");
        // A ready state prints "..}" and none of the fields.
        if (state.isReady()) {
            message.append("..}");
        } else {
            TextFieldPrinter writer = new TextFieldPrinter(message, state);
            writer.printMessage(2, "companyId*", companyId);
            writer.printMessage(3, "tariffId*", tariffId);
            writer.printMessage(4, "tripCost*", tripCost);
            message.append("}");
        }
    }

    @Override
    public boolean readField(MessageReader reader,
                             ExpandablePanel extensions,
                             int fieldId) {
        switch (fieldId) {
            case 2:
                // A later value under the same id replaces the earlier one.
                companyId = (EntityId) reader.readMessage(extensions);
                return true;
            case 3:
                tariffId = (EntityId) reader.readMessage(extensions);
                return true;
            case 4:
                tripCost = (Money) reader.readMessage(extensions);
                return true;
        }
        // Ids other than 2, 3 and 4 return false without changing any field.
        return false;
    }

    @Override
    public String toString() {
        // Builds its text through describeTo under DEFAULT_MODE.
        MessageBuilder message = new MessageBuilder();
        describeTo(message, StateProvider.DEFAULT_MODE);
        return message.toString();
    }
}
