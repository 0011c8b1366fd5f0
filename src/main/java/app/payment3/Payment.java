/*
 * Represents one payment record as message type 161 and moves it between objects, the wire and
 * text. readField stores each numbered field as the reader reaches it, writeTo emits the type id
 * and then the fields in number order, and describe prints them through a TextFieldPrinter. Seven
 * fields are required: isComplete checks them, writeTo throws MissingFieldException for the first
 * one that is missing, and describe marks them with an asterisk. The other fields are optional,
 * and the two primitive timestamps use 0 to mean unset.
 */
package app.payment3;

import java.io.IOException;
import java.util.ArrayList;

import app.util.StringUtils;
import app.core3.TextFieldPrinter;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;

public final class Payment implements Message2 {

    /**
     * Field 1, required; it is the first field writeTo checks.
     */
    public EntityId paymentId;

    /**
     * Field 2, required.
     */
    public EntityId referenceId;

    /**
     * Field 20, optional Money, written only when non-null.
     */
    public Money appliedTransactionalFee;

    /**
     * Field 5, required; sent as its code and read back through PaymentMethod.fromCode.
     */
    public PaymentMethod method;

    /**
     * Field 6, optional; written once method is known and before authorProfileId is checked.
     */
    public Money money;

    /**
     * Field 9, optional.
     */
    public EntityId cardId;

    /**
     * Field 10, required; written as its value and decoded on read by the switch in readField.
     */
    public PaymentStatus paymentStatus;

    /**
     * Field 11, required, and boxed so that null marks it missing, unlike completedAt and
     * authorizedAt.
     */
    public Long requestedAt;

    /**
     * Field 12, primitive, so 0 stands for unset and writeTo omits it; a real value of 0 is never
     * sent.
     */
    public long completedAt;

    /**
     * Field 13, the last required field; every field after it in writeTo is optional.
     */
    public EntityId payerProfileId;

    /**
     * Raw list of CreditCardError for repeated field 15; it stays null until the first entry is
     * read, and each element is written as its own field-15 entry.
     */
    public ArrayList errors;

    /**
     * Field 19, optional string.
     */
    public String payment3dsUrl;

    /**
     * Field 17, optional Money.
     */
    public Money authorizationMoney;

    /**
     * Field 18, with the same 0-means-unset rule as completedAt.
     */
    public long authorizedAt;

    /**
     * Field 21, a Fee rather than Money.
     */
    public Fee transactionalFee;

    /**
     * Field 59, raw bytes written as given.
     */
    public byte[] requestData;

    /**
     * Field 22, optional.
     */
    public EntityId corporateAccountId;

    /**
     * Field 60, raw bytes.
     */
    public byte[] responseData;

    /**
     * Field 8, required; checked after method and before paymentStatus.
     */
    public EntityId authorProfileId;

    @Override
    public final boolean isComplete() {
        // Uses the same seven fields writeTo demands and describe stars; optional fields and the
        // primitive timestamps never change the result.
        return this.paymentId != null && this.referenceId != null && this.method != null && this.authorProfileId != null && this.paymentStatus != null && this.requestedAt != null && this.payerProfileId != null;
    }

    @Override
    public final int getId() {
        // Type id written into field 1 ahead of every Payment payload.
        return 161;
    }

    @Override
    public final void readFrom(final MessageReader messageReader, final ExpandablePanel chatContainer) throws MessageException {
        MessageSupport.read(this, messageReader, chatContainer);
    }

    @Override
    public final MessageBuilder appendTo(final MessageBuilder messageBuilder) {
        MessageSupport.append(this, messageBuilder);
        return messageBuilder;
    }

    @Override
    public final void writeTo(final MessageWriter messageWriter, final boolean b, final Class clazz) throws IOException {
        if (clazz != null && !clazz.equals(Payment.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(Payment.class), " does not extends ", String.valueOf(clazz)));
        }
        messageWriter.writeUnsigned(1, 161);
        if ((clazz != null && clazz.equals(Payment.class) ? null : clazz) != null) {
            return;
        }
        // Required fields are checked in nesting order and written as they pass. A failure
        // therefore leaves earlier fields in the writer: with paymentId and referenceId set and
        // method null, the type id and fields 1 and 2 are written before MissingFieldException
        // names method.
        if (this.paymentId != null) {
            // When b is true, the nested message's declared class goes to the writer along with
            // it; when b is false, the writer gets null.
            messageWriter.writeMessage(1, b, b ? EntityId.class : null, this.paymentId);
            if (this.referenceId != null) {
                messageWriter.writeMessage(2, b, b ? EntityId.class : null, this.referenceId);
                if (this.method != null) {
                    messageWriter.writeEnum(5, this.method.code);
                    if (this.money != null) {
                        messageWriter.writeMessage(6, b, b ? Money.class : null, this.money);
                    }
                    if (this.authorProfileId != null) {
                        messageWriter.writeMessage(8, b, b ? EntityId.class : null, this.authorProfileId);
                        if (this.cardId != null) {
                            messageWriter.writeMessage(9, b, b ? EntityId.class : null, this.cardId);
                        }
                        if (this.paymentStatus != null) {
                            messageWriter.writeEnum(10, this.paymentStatus.value);
                            if (this.requestedAt != null) {
                                messageWriter.writeLong(11, this.requestedAt);
                                if (this.completedAt != 0L) {
                                    messageWriter.writeLong(12, this.completedAt);
                                }
                                if (this.payerProfileId != null) {
                                    messageWriter.writeMessage(13, b, b ? EntityId.class : null, this.payerProfileId);
                                    if (this.errors != null) {
                                        // Unchecked cast: an element that is not a CreditCardError
                                        // throws ClassCastException here, after the required
                                        // fields have already been written.
                                        for (final CreditCardError creditCardError : (ArrayList<CreditCardError>) this.errors) {
                                            messageWriter.writeMessage(15, b, b ? CreditCardError.class : null, creditCardError);
                                        }
                                    }
                                    if (this.authorizationMoney != null) {
                                        messageWriter.writeMessage(17, b, b ? Money.class : null, this.authorizationMoney);
                                    }
                                    if (this.authorizedAt != 0L) {
                                        messageWriter.writeLong(18, this.authorizedAt);
                                    }
                                    if (this.payment3dsUrl != null) {
                                        messageWriter.writeString(19, this.payment3dsUrl);
                                    }
                                    if (this.appliedTransactionalFee != null) {
                                        messageWriter.writeMessage(20, b, b ? Money.class : null, this.appliedTransactionalFee);
                                    }
                                    if (this.transactionalFee != null) {
                                        messageWriter.writeMessage(21, b, b ? Fee.class : null, this.transactionalFee);
                                    }
                                    if (this.corporateAccountId != null) {
                                        messageWriter.writeMessage(22, b, b ? EntityId.class : null, this.corporateAccountId);
                                    }
                                    if (this.requestData != null) {
                                        messageWriter.writeBytes(59, this.requestData);
                                    }
                                    if (this.responseData != null) {
                                        messageWriter.writeBytes(60, this.responseData);
                                    }
                                    return;
                                }
                                throw new MissingFieldException("Payment", "payerProfileId");
                            }
                            throw new MissingFieldException("Payment", "requestedAt");
                        }
                        throw new MissingFieldException("Payment", "paymentStatus");
                    }
                    throw new MissingFieldException("Payment", "authorProfileId");
                }
                throw new MissingFieldException("Payment", "method");
            }
            throw new MissingFieldException("Payment", "referenceId");
        }
        throw new MissingFieldException("Payment", "paymentId");
    }

    @Override
    public final void describe(final MessageBuilder messageBuilder, final StateProvider stateProvider) {
        messageBuilder.writeText("Payment{");
        // When the provider reports ready, the fields are skipped and the text is Payment{..}.
        if (stateProvider.isReady()) {
            messageBuilder.writeText("..}");
        }
        else {
            // Each field goes to the printer with its wire number and a label; the labels ending
            // in * are exactly the seven fields isComplete requires.
            final TextFieldPrinter textFieldPrinter = new TextFieldPrinter(messageBuilder, stateProvider);
            textFieldPrinter.printMessage(1, "paymentId*", this.paymentId);
            textFieldPrinter.printMessage(2, "referenceId*", this.referenceId);
            textFieldPrinter.printValue(this.method, 5, "method*");
            textFieldPrinter.printMessage(6, "money", this.money);
            textFieldPrinter.printMessage(8, "authorProfileId*", this.authorProfileId);
            textFieldPrinter.printMessage(9, "cardId", this.cardId);
            textFieldPrinter.printValue(this.paymentStatus, 10, "paymentStatus*");
            textFieldPrinter.printValue(this.requestedAt, 11, "requestedAt*");
            textFieldPrinter.printValue(this.completedAt, 12, "completedAt");
            textFieldPrinter.printMessage(13, "payerProfileId*", this.payerProfileId);
            textFieldPrinter.printList(15, "errors", this.errors);
            textFieldPrinter.printMessage(17, "authorizationMoney", this.authorizationMoney);
            textFieldPrinter.printValue(this.authorizedAt, 18, "authorizedAt");
            textFieldPrinter.printString(19, "payment3dsUrl", this.payment3dsUrl);
            textFieldPrinter.printMessage(20, "appliedTransactionalFee", this.appliedTransactionalFee);
            textFieldPrinter.printMessage(21, "transactionalFee", this.transactionalFee);
            textFieldPrinter.printMessage(22, "corporateAccountId", this.corporateAccountId);
            textFieldPrinter.printValue(this.requestData, 59, "requestData");
            textFieldPrinter.printValue(this.responseData, 60, "responseData");
            messageBuilder.writeText("}");
        }
    }

    @Override
    public final boolean readField(final MessageReader messageReader, final ExpandablePanel chatContainer, final int n) throws IOException {
        // A recognised number consumes its value and returns true, and any other number returns
        // false without reading. A repeated number overwrites the earlier value, except 15, which
        // appends.
        switch (n) {
            default: {
                return false;
            }

            case 60: {
                this.responseData = messageReader.readBytes();
                return true;
            }
            case 59: {
                this.requestData = messageReader.readBytes();
                return true;
            }
            case 22: {
                this.corporateAccountId = (EntityId)messageReader.readMessage(chatContainer);
                return true;
            }
            case 21: {
                this.transactionalFee = (Fee)messageReader.readMessage(chatContainer);
                return true;
            }
            case 20: {
                this.appliedTransactionalFee = (Money)messageReader.readMessage(chatContainer);
                return true;
            }
            case 19: {
                this.payment3dsUrl = messageReader.readString();
                return true;
            }
            case 18: {
                this.authorizedAt = messageReader.readLong();
                return true;
            }
            case 17: {
                this.authorizationMoney = (Money)messageReader.readMessage(chatContainer);
                return true;
            }
            case 15: {
                if (this.errors == null) {
                    // The list is created on first use, so errors stays null when no field 15
                    // arrives.
                    this.errors = new ArrayList();
                }
                this.errors.add((CreditCardError)messageReader.readMessage(chatContainer));
                return true;
            }
            case 13: {
                this.payerProfileId = (EntityId)messageReader.readMessage(chatContainer);
                return true;
            }
            case 12: {
                // Stores the value as read, so a wire 0 becomes unset again and is dropped by the
                // next writeTo.
                this.completedAt = messageReader.readLong();
                return true;
            }
            case 11: {
                // Autoboxing makes requestedAt non-null even when the value read is 0.
                this.requestedAt = messageReader.readLong();
                return true;
            }
            case 10: {
                final Payment payment = this;
                // For example, a wire value of 11 gives AUTHORIZED. A value with no case, such as
                // 4, leaves paymentStatus null, so isComplete returns false and writeTo throws
                // MissingFieldException for paymentStatus.
                final int j = messageReader.readInt();
                PaymentStatus paymentStatus = null;
                switch (j) {
                    case 1: {
                        paymentStatus = PaymentStatus.PAID;
                        break;
                    }
                    case 2: {
                        paymentStatus = PaymentStatus.PROCESSING;
                        break;
                    }
                    case 3: {
                        paymentStatus = PaymentStatus.REJECTED;
                        break;
                    }
                    case 10: {
                        paymentStatus = PaymentStatus.OBSOLETE_NO_FUNDS;
                        break;
                    }
                    case 11: {
                        paymentStatus = PaymentStatus.AUTHORIZED;
                        break;
                    }
                    case 12: {
                        paymentStatus = PaymentStatus.AUTHORIZED_VOIDED;
                        break;
                    }
                    case 13: {
                        paymentStatus = PaymentStatus.REFUNDED;
                        break;
                    }
                    case 14: {
                        paymentStatus = PaymentStatus.PROCESSING_3DS;
                        break;
                    }
                    case 15: {
                        paymentStatus = PaymentStatus.VALIDATING_3DS;
                        break;
                    }
                }
                payment.paymentStatus = paymentStatus;
                return true;
            }
            case 9: {
                this.cardId = (EntityId)messageReader.readMessage(chatContainer);
                return true;
            }
            case 8: {
                this.authorProfileId = (EntityId)messageReader.readMessage(chatContainer);
                return true;
            }
            case 6: {
                this.money = (Money)messageReader.readMessage(chatContainer);
                return true;
            }
            case 5: {
                this.method = PaymentMethod.fromCode(messageReader.readInt());
                return true;
            }
            case 2: {
                this.referenceId = (EntityId)messageReader.readMessage(chatContainer);
                return true;
            }
            case 1: {
                this.paymentId = (EntityId)messageReader.readMessage(chatContainer);
                return true;
            }
        }
    }

    @Override
    public final String toString() {
        // The 7 passed here selects how MessageDispatcher renders this message; TextRenderer
        // produces the final string.
        final MessageDispatcher dispatcher = new MessageDispatcher(this, 7);
        int flag = MessageSupport.INIT_FLAG;
        return Logger.format(dispatcher);
    }
}
