/*
 * Base payment order message, with type id 1124, seven required fields (tags 1 to 7) and optional
 * money, fee, error list and raw response data. Subclasses override writeFields, readField and
 * appendTo and call up to these versions first. The class argument to writeTo and writeFields
 * picks which level's fields are written. Writing checks required fields in tag order as it writes
 * them, reading decodes one tag per readField call, and appendTo prints required fields with an
 * asterisk.
 */
package app.payment2;

import java.io.IOException;
import java.util.ArrayList;

import app.request.ExpandablePanel;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.payment3.EntityId;
import app.core3.TextFieldPrinter;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.util.StringUtils;

public class PaymentOrder implements Message2 {
    public Money appliedTransactionalFee;
    public EntityId authorProfileId;
    public Money authorizationMoney;
    /**
     * This is a primitive, so zero stands for unset: writeFields omits tag 8 when the value is 0,
     * and a missing tag reads back as 0.
     */
    public long completedAt;
    /**
     * Holds ApiPaymentError items. Tag 13 repeats with one element per occurrence, and the list is
     * created when the first one is read.
     */
    public ArrayList errors;
    public Money money;
    public EntityId payerProfileId;
    public EntityId paymentAccountId;
    public PaymentMethodType paymentMethodType;
    public EntityId paymentOrderId;
    public PaymentOrderStatus paymentOrderStatus;
    public EntityId referenceId;
    /**
     * Boxed and required, unlike completedAt, so null means missing and isInitialized fails.
     */
    public Long requestedAt;
    public byte[] responseData;
    public ApiFee transactionalFee;

    public void writeFields(MessageWriter messageWriter, boolean z, Class cls) throws IOException {
        // A class equal to PaymentOrder is turned into null so the fields below are written; any
        // other non-null class skips them.
        if (cls != null && cls.equals(PaymentOrder.class)) {
            cls = null;
        }
        if (cls == null) {
            EntityId entityId = this.paymentOrderId;
            // Required fields are checked just before each is written, so a missing one throws
            // after the earlier tags are already in the writer. For example, with
            // paymentOrderStatus null, tags 1 and 2 are written first.
            if (entityId == null) {
                throw new MissingFieldException("ApiPaymentOrder", "paymentOrderId");
            }
            // When z is true, the expected class is passed along with each nested message;
            // otherwise null is passed.
            messageWriter.writeMessage(1, z, z ? EntityId.class : null, entityId);
            EntityId entityId2 = this.referenceId;
            if (entityId2 == null) {
                throw new MissingFieldException("ApiPaymentOrder", "referenceId");
            }
            messageWriter.writeMessage(2, z, z ? EntityId.class : null, entityId2);
            PaymentOrderStatus paymentOrderStatus2 = this.paymentOrderStatus;
            if (paymentOrderStatus2 == null) {
                throw new MissingFieldException("ApiPaymentOrder", "paymentOrderStatus");
            }
            messageWriter.writeEnum(3, paymentOrderStatus2.code);
            EntityId entityId3 = this.authorProfileId;
            if (entityId3 == null) {
                throw new MissingFieldException("ApiPaymentOrder", "authorProfileId");
            }
            messageWriter.writeMessage(4, z, z ? EntityId.class : null, entityId3);
            EntityId entityId4 = this.payerProfileId;
            if (entityId4 == null) {
                throw new MissingFieldException("ApiPaymentOrder", "payerProfileId");
            }
            messageWriter.writeMessage(5, z, z ? EntityId.class : null, entityId4);
            PaymentMethodType paymentMethodType2 = this.paymentMethodType;
            if (paymentMethodType2 == null) {
                // The reported name is methodType, which matches the appendTo label rather than
                // the field name.
                throw new MissingFieldException("ApiPaymentOrder", "methodType");
            }
            messageWriter.writeEnum(6, paymentMethodType2.code);
            Long l = this.requestedAt;
            if (l == null) {
                throw new MissingFieldException("ApiPaymentOrder", "requestedAt");
            }
            messageWriter.writeLong(7, l);
            long j = this.completedAt;
            if (j != 0L) {
                messageWriter.writeLong(8, j);
            }
            EntityId entityId5 = this.paymentAccountId;
            if (entityId5 != null) {
                messageWriter.writeMessage(9, z, z ? EntityId.class : null, entityId5);
            }
            Money money2 = this.money;
            if (money2 != null) {
                messageWriter.writeMessage(10, z, z ? Money.class : null, money2);
            }
            Money money3 = this.authorizationMoney;
            if (money3 != null) {
                messageWriter.writeMessage(11, z, z ? Money.class : null, money3);
            }
            ArrayList arrayList = this.errors;
            if (arrayList != null) {
                // Every element must be an ApiPaymentError. Each one is written as its own tag 13
                // message, and an empty list writes nothing.
                for (ApiPaymentError apiPaymentError : (ArrayList<ApiPaymentError>) arrayList) {
                    messageWriter.writeMessage(13, z, z ? ApiPaymentError.class : null, apiPaymentError);
                }
            }
            Money money4 = this.appliedTransactionalFee;
            if (money4 != null) {
                messageWriter.writeMessage(14, z, z ? Money.class : null, money4);
            }
            ApiFee transactionalFee2 = this.transactionalFee;
            if (transactionalFee2 != null) {
                messageWriter.writeMessage(15, z, z ? ApiFee.class : null, transactionalFee2);
            }
            byte[] bArr = this.responseData;
            if (bArr != null) {
                // Tag 100 sits apart from the 1 to 15 range; tag 12 is not used by this class.
                messageWriter.writeBytes(100, bArr);
            }
        }
    }

    @Override
    public boolean isInitialized() {
        // Checks exactly the seven fields that writeFields throws on; optional fields do not
        // affect the result.
        return this.paymentOrderId != null && this.referenceId != null && this.paymentOrderStatus != null && this.authorProfileId != null && this.payerProfileId != null && this.paymentMethodType != null && this.requestedAt != null;
    }

    @Override
    public int getId() {
        return 1124;
    }

    @Override
    public final void mergeFrom(MessageReader messageReader, ExpandablePanel readContext) throws MessageException {
        MessageSupport.mergeFrom(this, messageReader, readContext);
    }

    @Override
    public final MessageBuilder encode(MessageBuilder messageBuilder) {
        MessageSupport.describe(this, messageBuilder);
        return messageBuilder;
    }

    @Override
    public void writeTo(MessageWriter messageWriter, boolean z, Class cls) throws IOException {
        // Subclasses reach this through super.writeTo with cls equal to PaymentOrder.class.
        // writeFields is then called virtually, so the subclass override still runs, but only the
        // base fields are emitted under id 1124.
        if (cls == null || cls.equals(PaymentOrder.class)) {
            messageWriter.writeInt(1, 1124);
            writeFields(messageWriter, z, cls);
            return;
        }
        // getClass() names the runtime type, so a subclass writing as an unrelated class reports
        // its own name, such as ApplePayPaymentOrder, in the message.
        throw new RuntimeException(StringUtils.concat(String.valueOf(getClass()), " does not extends ", String.valueOf(cls)));
    }

    @Override
    public void appendTo(MessageBuilder messageBuilder, StateProvider stateProvider) {
        messageBuilder.writeText("ApiPaymentOrder{");
        String str;
        // A ready state collapses the body to ..; otherwise every field is printed in tag order,
        // with required ones marked by an asterisk.
        if (stateProvider.isReady()) {
            str = "..}";
        } else {
            TextFieldPrinter textFieldPrinter = new TextFieldPrinter(messageBuilder, stateProvider);
            textFieldPrinter.printMessage(1, "paymentOrderId*", this.paymentOrderId);
            textFieldPrinter.printMessage(2, "referenceId*", this.referenceId);
            textFieldPrinter.printValue(this.paymentOrderStatus, 3, "paymentOrderStatus*");
            textFieldPrinter.printMessage(4, "authorProfileId*", this.authorProfileId);
            textFieldPrinter.printMessage(5, "payerProfileId*", this.payerProfileId);
            textFieldPrinter.printValue(this.paymentMethodType, 6, "methodType*");
            textFieldPrinter.printValue(this.requestedAt, 7, "requestedAt*");
            // completedAt and the other optional fields are passed to the printer even when unset;
            // whether an unset value is shown is left to TextFieldPrinter.
            textFieldPrinter.printValue(this.completedAt, 8, "completedAt");
            textFieldPrinter.printMessage(9, "paymentAccountId", this.paymentAccountId);
            textFieldPrinter.printMessage(10, "money", this.money);
            textFieldPrinter.printMessage(11, "authorizationMoney", this.authorizationMoney);
            textFieldPrinter.printList(13, "errors", this.errors);
            textFieldPrinter.printMessage(14, "appliedTransactionalFee", this.appliedTransactionalFee);
            textFieldPrinter.printMessage(15, "transactionalFee", this.transactionalFee);
            textFieldPrinter.printValue(this.responseData, 100, "responseData");
            str = "}";
        }
        messageBuilder.writeText(str);
    }

    @Override
    public boolean readField(MessageReader messageReader, ExpandablePanel readContext, int i) throws IOException {
        PaymentOrderStatus paymentOrderStatus2;
        // Tag 100 is handled before the switch. Every matched tag reaches the shared return true,
        // and unknown tags return false.
        if (i != 100) {
            switch (i) {
                case 1:
                    // Message-typed tags replace any earlier value with the last one read.
                    this.paymentOrderId = (EntityId) messageReader.readMessage(readContext);
                    break;
                case 2:
                    this.referenceId = (EntityId) messageReader.readMessage(readContext);
                    break;
                case 3:
                    // PaymentOrderStatus has no lookup method, so codes are mapped here. Codes 1
                    // to 3 and 10 to 15 give constants; anything else, such as 4, stores null,
                    // which later makes isInitialized false and writeFields throw.
                    int j = messageReader.readInt();
                    if (j == 1) {
                        paymentOrderStatus2 = PaymentOrderStatus.PAID;
                    } else if (j == 2) {
                        paymentOrderStatus2 = PaymentOrderStatus.PROCESSING;
                    } else if (j == 3) {
                        paymentOrderStatus2 = PaymentOrderStatus.REJECTED;
                    } else {
                        switch (j) {
                            case 10:
                                paymentOrderStatus2 = PaymentOrderStatus.OBSOLETE_NO_FUNDS;
                                break;
                            case 11:
                                paymentOrderStatus2 = PaymentOrderStatus.AUTHORIZED;
                                break;
                            case 12:
                                paymentOrderStatus2 = PaymentOrderStatus.AUTHORIZED_VOIDED;
                                break;
                            case 13:
                                paymentOrderStatus2 = PaymentOrderStatus.REFUNDED;
                                break;
                            case 14:
                                paymentOrderStatus2 = PaymentOrderStatus.PROCESSING_3DS;
                                break;
                            case 15:
                                paymentOrderStatus2 = PaymentOrderStatus.VALIDATING_3DS;
                                break;
                            default:
                                paymentOrderStatus2 = null;
                                break;
                        }
                    }
                    this.paymentOrderStatus = paymentOrderStatus2;
                    break;
                case 4:
                    this.authorProfileId = (EntityId) messageReader.readMessage(readContext);
                    break;
                case 5:
                    this.payerProfileId = (EntityId) messageReader.readMessage(readContext);
                    break;
                case 6:
                    // As with the status, an unknown code stores null rather than failing the
                    // read.
                    this.paymentMethodType = PaymentMethodType.fromCode(messageReader.readInt());
                    break;
                case 7:
                    this.requestedAt = messageReader.readLong();
                    break;
                case 8:
                    this.completedAt = messageReader.readLong();
                    break;
                case 9:
                    this.paymentAccountId = (EntityId) messageReader.readMessage(readContext);
                    break;
                case 10:
                    this.money = (Money) messageReader.readMessage(readContext);
                    break;
                case 11:
                    this.authorizationMoney = (Money) messageReader.readMessage(readContext);
                    break;
                case 13:
                    // Errors accumulate across reads rather than replacing the list, so reading
                    // into an object that already has errors keeps the old ones and adds the new.
                    if (this.errors == null) {
                        this.errors = new ArrayList();
                    }
                    this.errors.add((ApiPaymentError) messageReader.readMessage(readContext));
                    break;
                case 14:
                    this.appliedTransactionalFee = (Money) messageReader.readMessage(readContext);
                    break;
                case 15:
                    this.transactionalFee = (ApiFee) messageReader.readMessage(readContext);
                    break;
                default:
                    return false;
            }
        } else {
            this.responseData = messageReader.readBytes();
        }
        return true;
    }

    @Override
    public String toString() {
        // Builds a ModelPrinter with this object and 9 and hands it to Logger.toDisplayString; the
        // subclasses shown override this with their own adapters.
        ModelPrinter toStringSource = new ModelPrinter(this, 9);
        int flags = MessageSupport.flags;
        return Logger.toDisplayString(toStringSource);
    }
}
