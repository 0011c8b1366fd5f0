/*
 * Defines the request that adds a payment account for one gateway. The gateway id is required. The
 * data tuples repeat under field 3, and the encryption key and raw request bytes are optional.
 * writeTo writes fields 2 to 5 in order after the type id, and readField dispatches on the field
 * id to fill or append. The constructor that takes an EntityId sets the one required field.
 */
package app.payment2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import app.util.StringUtils;
import adapter.ToStringAdapter;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.payment3.EntityId;
import app.core3.TextFieldPrinter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;

public final class ApiAddPaymentAccountRequest implements Message2 {
    public EntityId paymentGatewayId;

    /**
     * Repeated field 3; it stays null until the first tuple is read.
     */
    public ArrayList<PaymentAccountDataTuple> data;

    public String encryptionKey;

    /**
     * Written with writeBytes only when not null.
     */
    public byte[] requestData;

    /**
     * Sets the required gateway id, so isInitialized is true as soon as the argument is not null.
     */
    public ApiAddPaymentAccountRequest(EntityId entityId) {
        this.paymentGatewayId = entityId;
    }

    @Override
    public final int getId() {
        return 1105;
    }

    @Override
    public final void mergeFrom(MessageReader reader, ExpandablePanel panel) throws MessageException {
        MessageSupport.mergeFrom(this, reader, panel);
    }

    @Override
    public final MessageBuilder encode(MessageBuilder builder) {
        MessageSupport.encode(this, builder);
        return builder;
    }

    @Override
    public final void writeTo(MessageWriter writer, boolean withTypes, Class targetClass) throws IOException {
        // Null or this class is accepted; any other class throws before the type id is written.
        if (targetClass == null || targetClass.equals(ApiAddPaymentAccountRequest.class)) {
            writer.writeTypeId(1, 1105);
            targetClass = null;
            if (targetClass == null) {
                EntityId entityId = this.paymentGatewayId;
                if (entityId != null) {
                    // The gateway id is written first. If it is null, the exception is thrown
                    // after only the type id has been written.
                    writer.writeMessage(2, withTypes, withTypes ? EntityId.class : null, entityId);
                } else {
                    throw new MissingFieldException("ApiAddPaymentAccountRequest", "paymentGatewayId");
                }
            }
            if (targetClass == null) {
                ArrayList list = this.data;
                if (list != null) {
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        writer.writeMessage(3, withTypes, withTypes ? PaymentAccountDataTuple.class : null, (PaymentAccountDataTuple) ((Iterator) iterator).next());
                    }
                }
            }
            // The encryption key and request data are optional and are skipped when null.
            if (targetClass == null) {
                String str = this.encryptionKey;
                if (str != null) {
                    writer.writeString(4, str);
                }
            }
            if (targetClass == null) {
                byte[] bArr = this.requestData;
                if (bArr != null) {
                    writer.writeBytes(5, bArr);
                }
            }
            return;
        } else {
            throw new RuntimeException(StringUtils.concat(String.valueOf(ApiAddPaymentAccountRequest.class), " does not extends ", String.valueOf(targetClass)));
        }
    }

    @Override
    public final boolean isInitialized() {
        // Only the gateway id is required. The data list, the key and the bytes may all be absent.
        return this.paymentGatewayId != null;
    }

    @Override
    public final boolean readField(MessageReader reader, ExpandablePanel panel, int fieldId) throws IOException {
        // Ids 2 to 5 are handled and any other id returns false. Field 3 appends a tuple, while
        // ids 2, 4 and 5 replace the stored value.
        if (fieldId != 2) {
            if (fieldId != 3) {
                if (fieldId != 4) {
                    if(fieldId != 5) {
                        return false;
                    } else {
                        this.requestData = reader.readBytes();
                        return true;
                    }
                } else {
                    this.encryptionKey = reader.readString();
                    return true;
                }
            } else {
                // The list is created on the first tuple, so repeated field-3 entries build up in
                // the order they were read.
                ArrayList list = this.data;
                if (list == null) {
                    list = new ArrayList<PaymentAccountDataTuple>();
                    this.data = list;
                }
                list.add((PaymentAccountDataTuple) reader.readMessage(panel));
                return true;
            }
        } else {
            this.paymentGatewayId = (EntityId) reader.readMessage(panel);
            return true;
        }
    }

    @Override
    public final void appendTo(MessageBuilder builder, StateProvider state) {
        builder.writeText("ApiAddPaymentAccountRequest{");
        if (state.isReady()) {
            builder.writeText("..}");
        } else {
            TextFieldPrinter printer = new TextFieldPrinter(builder, state);
            printer.printEntity(2, "paymentGatewayId*", this.paymentGatewayId);
            printer.printList(3, "data", this.data);
            printer.printString(4, "encryptionKey", this.encryptionKey);
            printer.printObject(this.requestData, 5, "requestData");
            builder.writeText("}");
        }
    }

    @Override
    public final String toString() {
        ToStringAdapter factory = new ToStringAdapter(4, this);
        int version = MessageSupport.version;
        return Logger.format(factory);
    }

    /**
     * Leaves every field null, so isInitialized stays false until paymentGatewayId is assigned.
     */
    public ApiAddPaymentAccountRequest() {

    }
}
