/*
 * Extends the add-payment-account info message with a public key string and fourteen Boolean
 * flags. Writing starts in writeTo, which puts type id 1132 under tag 1, then calls writeFields.
 * writeFields writes the parent's fields before this class's own tags 20 to 34. readField handles
 * those same tags and passes every other tag to the parent, so one instance can be filled from a
 * stream that carries both sets. All fifteen of this class's fields must be non-null for
 * isInitialized to pass and for writeFields to finish.
 */
package app.payment2;

import app.format2.Formatter;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.proto3.MessageReader;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.core3.TextFieldPrinter;
import app.text.format.MessageBuilder;
import java.io.IOException;

public final class PayGateAddPaymentAccountInfo extends ApiAddPaymentAccountInfo {

    /**
     * Wrapper Boolean rather than boolean, so null marks a flag that has not been set or read.
     * Every flag here is required: a null one fails isInitialized and makes writeFields throw.
     */
    public Boolean emailRequired;

    public Boolean dniRequired;

    public Boolean streetAddress1Required;

    public Boolean lastNameRequired;

    public Boolean nameRequired;

    public Boolean postalCodeRequired;

    public Boolean expirationDateRequired;

    public Boolean cardNumberRequired;

    public Boolean cityRequired;

    /**
     * Carried as tag 20, the first of this class's own fields on the wire, and required like the
     * flags.
     */
    public String publicKey;

    public Boolean payerNameRequired;

    public Boolean cvvRequired;

    public Boolean firstNameRequired;

    public Boolean countryRequired;

    public Boolean phoneNumberRequired;

    /**
     * Type id 1132, the same number writeTo puts under tag 1 ahead of the fields.
     */
    @Override
    public final int getId() {
        return 1132;
    }

    @Override
    public final boolean isInitialized() {
        // The parent's own check must pass as well. An object with every subclass field set is
        // still uninitialized if an inherited required field is null.
        return super.isInitialized() && this.publicKey != null && this.nameRequired != null && this.emailRequired != null && this.dniRequired != null && this.postalCodeRequired != null && this.countryRequired != null && this.cityRequired != null && this.streetAddress1Required != null && this.payerNameRequired != null && this.firstNameRequired != null && this.lastNameRequired != null && this.phoneNumberRequired != null && this.cardNumberRequired != null && this.expirationDateRequired != null && this.cvvRequired != null;
    }

    @Override
    public final void writeTo(MessageWriter output, boolean includeTypes, Class cls) throws IOException {
        // When asked to write as some other class, the request goes to the parent's writeTo. If
        // that reaches this class's writeFields, cls is still non-null there, so tags 20 to 34 are
        // skipped.
        if (cls != null && !cls.equals(PayGateAddPaymentAccountInfo.class)) {
            super.writeTo(output, includeTypes, cls);
            return;
        }
        // Tag 1 carries the concrete type id, and the fields follow only after it.
        output.writeInt(1, 1132);
        writeFields(output, includeTypes, cls);
    }

    @Override
    public final void writeFields(MessageWriter output, boolean includeTypes, Class cls) throws IOException {
        // Writing exactly as this class counts as no restriction, so the parent writes all its
        // fields and the block below runs. Any other class keeps cls non-null, and only the
        // parent's part can be written.
        if (cls != null && cls.equals(PayGateAddPaymentAccountInfo.class)) {
            cls = null;
        }
        // Parent fields go first, so inherited tags come before tags 20 to 34 on the wire.
        super.writeFields(output, includeTypes, cls);
        if (cls == null) {
            // Each field is copied to a local, checked, then written. A null throws
            // MissingFieldException naming the field, but anything written before it, including
            // the parent's fields, is already in output.
            String publicKey = this.publicKey;
            if (publicKey == null) {
                throw new MissingFieldException("ApiPayGateAddPaymentAccountInfo", "publicKey");
            }
            // Tags run 20, 21 and so on up to 34 here, matching readField and appendTo. Keep all
            // three in step when adding a field.
            output.writeString(20, publicKey);
            Boolean nameRequired = this.nameRequired;
            if (nameRequired == null) {
                throw new MissingFieldException("ApiPayGateAddPaymentAccountInfo", "nameRequired");
            }
            output.writeBool(21, nameRequired.booleanValue());
            Boolean emailRequired = this.emailRequired;
            if (emailRequired == null) {
                throw new MissingFieldException("ApiPayGateAddPaymentAccountInfo", "emailRequired");
            }
            output.writeBool(22, emailRequired.booleanValue());
            Boolean dniRequired = this.dniRequired;
            if (dniRequired == null) {
                throw new MissingFieldException("ApiPayGateAddPaymentAccountInfo", "dniRequired");
            }
            output.writeBool(23, dniRequired.booleanValue());
            Boolean postalCodeRequired = this.postalCodeRequired;
            if (postalCodeRequired == null) {
                throw new MissingFieldException("ApiPayGateAddPaymentAccountInfo", "postalCodeRequired");
            }
            output.writeBool(24, postalCodeRequired.booleanValue());
            Boolean countryRequired = this.countryRequired;
            if (countryRequired == null) {
                throw new MissingFieldException("ApiPayGateAddPaymentAccountInfo", "countryRequired");
            }
            output.writeBool(25, countryRequired.booleanValue());
            Boolean cityRequired = this.cityRequired;
            if (cityRequired == null) {
                throw new MissingFieldException("ApiPayGateAddPaymentAccountInfo", "cityRequired");
            }
            output.writeBool(26, cityRequired.booleanValue());
            Boolean streetAddress1Required = this.streetAddress1Required;
            if (streetAddress1Required == null) {
                throw new MissingFieldException("ApiPayGateAddPaymentAccountInfo", "streetAddress1Required");
            }
            output.writeBool(27, streetAddress1Required.booleanValue());
            Boolean payerNameRequired = this.payerNameRequired;
            if (payerNameRequired == null) {
                throw new MissingFieldException("ApiPayGateAddPaymentAccountInfo", "payerNameRequired");
            }
            output.writeBool(28, payerNameRequired.booleanValue());
            Boolean firstNameRequired = this.firstNameRequired;
            if (firstNameRequired == null) {
                throw new MissingFieldException("ApiPayGateAddPaymentAccountInfo", "firstNameRequired");
            }
            output.writeBool(29, firstNameRequired.booleanValue());
            Boolean lastNameRequired = this.lastNameRequired;
            if (lastNameRequired == null) {
                throw new MissingFieldException("ApiPayGateAddPaymentAccountInfo", "lastNameRequired");
            }
            output.writeBool(30, lastNameRequired.booleanValue());
            Boolean phoneNumberRequired = this.phoneNumberRequired;
            if (phoneNumberRequired == null) {
                throw new MissingFieldException("ApiPayGateAddPaymentAccountInfo", "phoneNumberRequired");
            }
            output.writeBool(31, phoneNumberRequired.booleanValue());
            Boolean cardNumberRequired = this.cardNumberRequired;
            if (cardNumberRequired == null) {
                throw new MissingFieldException("ApiPayGateAddPaymentAccountInfo", "cardNumberRequired");
            }
            output.writeBool(32, cardNumberRequired.booleanValue());
            Boolean expirationDateRequired = this.expirationDateRequired;
            if (expirationDateRequired == null) {
                throw new MissingFieldException("ApiPayGateAddPaymentAccountInfo", "expirationDateRequired");
            }
            output.writeBool(33, expirationDateRequired.booleanValue());
            Boolean cvvRequired = this.cvvRequired;
            if (cvvRequired == null) {
                throw new MissingFieldException("ApiPayGateAddPaymentAccountInfo", "cvvRequired");
            }
            output.writeBool(34, cvvRequired.booleanValue());
        }
    }

    /**
     * Stores the value and returns true for tags 20 to 34. Any other tag goes to the parent, whose
     * result decides whether the tag was handled. A repeated tag overwrites the earlier value.
     */
    @Override
    public final boolean readField(MessageReader input, ExpandablePanel expandablePanel, int tag) throws IOException {
        switch (tag) {
            case 20:
                this.publicKey = input.readString();
                break;
            case 21:
                // Boolean.valueOf gives a non-null wrapper, so any flag read from the stream, even
                // false, counts as set for isInitialized.
                this.nameRequired = Boolean.valueOf(input.readBool());
                break;
            case 22:
                this.emailRequired = Boolean.valueOf(input.readBool());
                break;
            case 23:
                this.dniRequired = Boolean.valueOf(input.readBool());
                break;
            case 24:
                this.postalCodeRequired = Boolean.valueOf(input.readBool());
                break;
            case 25:
                this.countryRequired = Boolean.valueOf(input.readBool());
                break;
            case 26:
                this.cityRequired = Boolean.valueOf(input.readBool());
                break;
            case 27:
                this.streetAddress1Required = Boolean.valueOf(input.readBool());
                break;
            case 28:
                this.payerNameRequired = Boolean.valueOf(input.readBool());
                break;
            case 29:
                this.firstNameRequired = Boolean.valueOf(input.readBool());
                break;
            case 30:
                this.lastNameRequired = Boolean.valueOf(input.readBool());
                break;
            case 31:
                this.phoneNumberRequired = Boolean.valueOf(input.readBool());
                break;
            case 32:
                this.cardNumberRequired = Boolean.valueOf(input.readBool());
                break;
            case 33:
                this.expirationDateRequired = Boolean.valueOf(input.readBool());
                break;
            case 34:
                this.cvvRequired = Boolean.valueOf(input.readBool());
                break;
            default:
                return super.readField(input, expandablePanel, tag);
        }
        return true;
    }

    /**
     * Prints a brace-wrapped text form labelled ApiPayGateAddPaymentAccountInfo, with parent
     * fields first and then tags 20 to 34. Names with a trailing star are the fields isInitialized
     * requires.
     */
    @Override
    public final void appendTo(MessageBuilder sb, StateProvider stateProvider) {
        sb.writeText("ApiPayGateAddPaymentAccountInfo{");
        // When the state provider reports ready, only the label and "..}" are printed, and no
        // field is read.
        if (stateProvider.isReady()) {
            sb.writeText("..}");
            return;
        }
        super.appendTo(sb, stateProvider);
        // Unlike the other messages here, which construct TextFieldPrinter directly, this printer
        // comes from Formatter.createPrinter with the string ", " and the same builder. It is made
        // after the parent has already written into sb.
        TextFieldPrinter printer = Formatter.createPrinter(sb, ", ", sb, stateProvider);
        printer.printString(20, "publicKey*", this.publicKey);
        printer.printValue(this.nameRequired, 21, "nameRequired*");
        printer.printValue(this.emailRequired, 22, "emailRequired*");
        printer.printValue(this.dniRequired, 23, "dniRequired*");
        printer.printValue(this.postalCodeRequired, 24, "postalCodeRequired*");
        printer.printValue(this.countryRequired, 25, "countryRequired*");
        printer.printValue(this.cityRequired, 26, "cityRequired*");
        printer.printValue(this.streetAddress1Required, 27, "streetAddress1Required*");
        printer.printValue(this.payerNameRequired, 28, "payerNameRequired*");
        printer.printValue(this.firstNameRequired, 29, "firstNameRequired*");
        printer.printValue(this.lastNameRequired, 30, "lastNameRequired*");
        printer.printValue(this.phoneNumberRequired, 31, "phoneNumberRequired*");
        printer.printValue(this.cardNumberRequired, 32, "cardNumberRequired*");
        printer.printValue(this.expirationDateRequired, 33, "expirationDateRequired*");
        printer.printValue(this.cvvRequired, 34, "cvvRequired*");
        sb.writeText("}");
    }

    /**
     * Builds the string with Logger.render over a new ModelPrinter for this object. Each message
     * type here passes its own number, and this one passes 2.
     */
    @Override
    public final String toString() {
        return Logger.render(new ModelPrinter(this, 2));
    }
}
