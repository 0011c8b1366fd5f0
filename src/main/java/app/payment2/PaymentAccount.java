/*
 * Holds one payment account as a wire message with type id 1111. It carries ids for the account,
 * gateway and merchant, status and channel enums, a creation time, a fee, a minimum amount, card
 * details and a list of errors. writeTo puts the id under tag 1 and calls writeFields, which
 * writes fields in rising tag order from 2 to 100. readField stores one tagged value at a time,
 * and describeTo and mergeFrom hand their work to MessageSupport. Six fields are required:
 * isInitialized checks them and writeFields enforces them with MissingFieldException, while the
 * other fields are written only when set.
 */
package app.payment2;

import app.payment3.CardType2;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.payment3.EntityId;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.core3.TextFieldPrinter;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Not final, and writeFields and readField are not final either, unlike the other messages here.
 * writeTo, however, refuses any class argument other than null or this class.
 */
public class PaymentAccount implements Message2 {
    public String displayName;

    public CardType2 type;

    public PaymentAccountStatus status;
    
    /**
     * Written as a long under tag 3. It is boxed so that null can mean not yet set, which fails
     * isInitialized.
     */
    public Long createdAt;
    
    public EntityId paymentGatewayId;

    public EntityId paymentAccountId;

    public PaymentChannel paymentType;

    public String expireYear;

    public Boolean isDefault;

    public ApiFee transactionalFee;

    public String paymentGatewayName;

    public String expireMonth;

    public Money minimumPaymentAmount;

    /**
     * Raw list whose elements are cast to ApiPaymentError on both write and read. It stays null
     * until the first tag-7 value is read or a caller sets it.
     */
    public ArrayList errors;

    /**
     * Primitive, so it defaults to false and cannot be unset. It is not among the required fields
     * and is written only when true.
     */
    public boolean cvvRequired;

    public EntityId merchantId;

    /**
     * Raw bytes under tag 100, the highest tag this message writes.
     */
    public byte[] responseData;
    
    @Override
    public int getId() {
        return 1111;
    }
    
    @Override
    public boolean isInitialized() {
        // The six required fields are paymentAccountId, createdAt, status, paymentGatewayId,
        // paymentType and isDefault, the same six that make writeFields throw when null.
        return this.paymentAccountId != null && this.createdAt != null && this.status != null && this.paymentGatewayId != null && this.paymentType != null && this.isDefault != null;
    }
    
    public void writeFields(MessageWriter output, boolean includeTypes, Class cls) throws IOException {
        // Naming this exact class counts as no restriction. Any other class leaves cls set, and
        // then nothing at all is written.
        if (cls != null && cls.equals(PaymentAccount.class)) {
            cls = null;
        }
        if (cls == null) {
            EntityId paymentAccountId = this.paymentAccountId;
            if (paymentAccountId == null) {
                throw new MissingFieldException("ApiPaymentAccount", "paymentAccountId");
            } else {
                // includeTypes is passed on as a flag and also decides whether the field's class
                // is named. With false, the class argument is null.
                output.writeMessage(2, includeTypes, includeTypes ? EntityId.class : null, paymentAccountId);
                Long createdAt = this.createdAt;
                if (createdAt == null) {
                    throw new MissingFieldException("ApiPaymentAccount", "createdAt");
                }
                output.writeLong(3, createdAt.longValue());
                PaymentAccountStatus status = this.status;
                if (status == null) {
                    throw new MissingFieldException("ApiPaymentAccount", "status");
                }
                output.writeEnum(4, status.code);
                EntityId paymentGatewayId = this.paymentGatewayId;
                if (paymentGatewayId == null) {
                    throw new MissingFieldException("ApiPaymentAccount", "paymentGatewayId");
                }
                output.writeMessage(5, includeTypes, includeTypes ? EntityId.class : null, paymentGatewayId);
                ArrayList errors = this.errors;
                if (errors != null) {
                    ApiPaymentError apiPaymentError;
                    // The loop body is empty. The update clause fetches each element, casts it to
                    // ApiPaymentError and writes it as a repeated tag 7, so two errors give two
                    // tag-7 entries in list order. An element of any other type throws
                    // ClassCastException after the earlier entries are written.
                    for (Iterator i = errors.iterator(); i.hasNext() ; apiPaymentError = (ApiPaymentError)i.next(), output.writeMessage(7, includeTypes, includeTypes ? ApiPaymentError.class : null, apiPaymentError));
                }
                EntityId merchantId = this.merchantId;
                if (merchantId != null) {
                    output.writeMessage(8, includeTypes, includeTypes ? EntityId.class : null, merchantId);
                }
                Money minimumPaymentAmount = this.minimumPaymentAmount;
                if (minimumPaymentAmount != null) {
                    output.writeMessage(9, includeTypes, includeTypes ? Money.class : null, minimumPaymentAmount);
                }
                ApiFee transactionalFee = this.transactionalFee;
                if (transactionalFee != null) {
                    output.writeMessage(10, includeTypes, includeTypes ? ApiFee.class : null, transactionalFee);
                }
                String paymentGatewayName = this.paymentGatewayName;
                if (paymentGatewayName != null) {
                    output.writeString(13, paymentGatewayName);
                }
                PaymentChannel paymentType = this.paymentType;
                // Checked only after the optional tags 7 to 13 are written. A null paymentType
                // therefore throws with those fields and the earlier required ones already in
                // output.
                if (paymentType == null) {
                    throw new MissingFieldException("ApiPaymentAccount", "paymentType");
                }
                output.writeEnum(20, paymentType.code);
                String displayName = this.displayName;
                if (displayName != null) {
                    output.writeString(26, displayName);
                }
                CardType2 type = this.type;
                if (type != null) {
                    output.writeEnum(27, type.networkCode);
                }
                // Skipping false keeps the default off the wire. A reader that never sees tag 28
                // leaves the field at false, so both paths agree.
                if (this.cvvRequired) {
                    output.writeBool(28, this.cvvRequired);
                }
                String expireYear = this.expireYear;
                if (expireYear != null) {
                    output.writeString(29, expireYear);
                }
                String expireMonth = this.expireMonth;
                if (expireMonth != null) {
                    output.writeString(30, expireMonth);
                }
                Boolean isDefault = this.isDefault;
                if (isDefault == null) {
                    throw new MissingFieldException("ApiPaymentAccount", "isDefault");
                }
                // Unlike cvvRequired, a false isDefault is still written, since the field is
                // required.
                output.writeBool(31, isDefault.booleanValue());
                byte[] responseData = this.responseData;
                if (responseData != null) {
                    output.writeBytes(100, responseData);
                }
            }
        }
    }
    
    /**
     * When cls is null or this class, writes tag 1 = 1111 and then the fields. Any other class
     * throws RuntimeException with a message built from getClass() and cls.
     */
    @Override
    public void writeTo(MessageWriter output, boolean includeTypes, Class cls) throws IOException {
        if (cls == null || cls.equals(PaymentAccount.class)) {
            output.writeInt(1, 1111);
            writeFields(output, includeTypes, cls);
            return;
        }
        throw new RuntimeException(StringUtils.concat(String.valueOf(getClass()), " does not extends ", String.valueOf(cls)));
    }

    /**
     * Text form labelled ApiPaymentAccount lists fields in tag order, and the starred names are
     * the six required ones. If the state provider reports ready, only "..}" follows the label.
     */
    @Override
    public void appendTo(MessageBuilder sb, StateProvider stateProvider) {
        sb.writeText("ApiPaymentAccount{");
        if (stateProvider.isReady()) {
            sb.writeText("..}");
            return;
        }
        TextFieldPrinter printer = new TextFieldPrinter(sb, stateProvider);
        printer.printMessage(2, "paymentAccountId*", this.paymentAccountId);
        printer.printValue(this.createdAt, 3, "createdAt*");
        printer.printValue(this.status, 4, "status*");
        printer.printMessage(5, "paymentGatewayId*", this.paymentGatewayId);
        printer.printList(7, "errors", this.errors);
        printer.printMessage(8, "merchantId", this.merchantId);
        printer.printMessage(9, "minimumPaymentAmount", this.minimumPaymentAmount);
        printer.printMessage(10, "transactionalFee", this.transactionalFee);
        printer.printString(13, "paymentGatewayName", this.paymentGatewayName);
        printer.printValue(this.paymentType, 20, "paymentType*");
        printer.printString(26, "displayName", this.displayName);
        printer.printValue(this.type, 27, "type");
        printer.printValue(this.cvvRequired, 28, "cvvRequired");
        printer.printString(29, "expireYear", this.expireYear);
        printer.printString(30, "expireMonth", this.expireMonth);
        printer.printValue(this.isDefault, 31, "isDefault*");
        printer.printValue(this.responseData, 100, "responseData");
        sb.writeText("}");
    }

    /**
     * Stores the value for one tag and returns true. Tags 6, 11, 12, 14 to 19, 21 to 25 and any
     * other unlisted tag return false, with nothing read from input.
     */
    @Override
    public boolean readField(MessageReader input, ExpandablePanel expandablePanel, int tag) throws IOException {
        switch (tag) {
            case 2:
                this.paymentAccountId = (EntityId)input.readMessage(expandablePanel);
                return true;
            case 3:
                this.createdAt = input.readLong();
                return true;
            case 4:
                int j = input.readInt();
                // Maps the wire code to PaymentAccountStatus inline. Codes 1 to 5 and 10 to 13
                // match the enum's codes; for example, 12 gives VALIDATING_3DS. Any other number,
                // such as 6, gives null, which then fails isInitialized.
                this.status = j != 1 ? j != 2 ? j != 3 ? j != 4 ? j != 5 ? j != 10 ? j != 11 ? j != 12 ? j != 13 ? null : PaymentAccountStatus.ACCEPTED_PENDING : PaymentAccountStatus.VALIDATING_3DS : PaymentAccountStatus.PROCESSING_3DS : PaymentAccountStatus.ERROR : PaymentAccountStatus.EXPIRED : PaymentAccountStatus.DELETED : PaymentAccountStatus.REJECTED : PaymentAccountStatus.ACCEPTED : PaymentAccountStatus.NOT_VALIDATED;
                return true;
            case 5:
                this.paymentGatewayId = (EntityId)input.readMessage(expandablePanel);
                return true;
            case 6:
            case 11:
            case 12:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            default:
                return false;
            case 7:
                // Creates the list on the first tag-7 entry, and each later entry appends to it.
                // Reading into an object that already has errors adds to them instead of replacing
                // them.
                ArrayList errorList = this.errors;
                if (errorList == null) {
                    this.errors = new ArrayList();
                }
                this.errors.add((ApiPaymentError)input.readMessage(expandablePanel));
                return true;
            case 8:
                this.merchantId = (EntityId)input.readMessage(expandablePanel);
                return true;
            case 9:
                this.minimumPaymentAmount = (Money)input.readMessage(expandablePanel);
                return true;
            case 10:
                this.transactionalFee = (ApiFee)input.readMessage(expandablePanel);
                return true;
            case 13:
                this.paymentGatewayName = input.readString();
                return true;
            case 20:
                // Tags 20 and 27 are decoded through each enum's fromCode, unlike status above,
                // which is mapped inline.
                this.paymentType = PaymentChannel.fromCode(input.readInt());
                return true;
            case 26:
                this.displayName = input.readString();
                return true;
            case 27:
                this.type = CardType2.fromCode(input.readInt());
                return true;
            case 28:
                this.cvvRequired = input.readBool();
                return true;
            case 29:
                this.expireYear = input.readString();
                return true;
            case 30:
                this.expireMonth = input.readString();
                return true;
            case 31:
                // Boxed with Boolean.valueOf, so a false that was read still counts as set for
                // isInitialized.
                this.isDefault = Boolean.valueOf(input.readBool());
                return true;
            case 100:
                this.responseData = input.readBytes();
                return true;
        }
    }

    /**
     * Describing and merging both pass this message to MessageSupport. Both methods are final,
     * unlike readField and writeFields.
     */
    @Override
    public final MessageBuilder describeTo(MessageBuilder messageBuilder) {
        MessageSupport.describeTo(this, messageBuilder);
        return messageBuilder;
    }

    @Override
    public final void mergeFrom(MessageReader messageReader, ExpandablePanel expandablePanel) throws MessageException {
        MessageSupport.mergeFrom(this, messageReader, expandablePanel);
    }

    /**
     * Builds the string with Logger.render over a ModelPrinter for this object, passing 3 for this
     * type.
     */
    @Override
    public String toString() {
        return Logger.render(new ModelPrinter(this, 3));
    }
}
