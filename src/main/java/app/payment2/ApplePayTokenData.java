/*
 * Holds six required string fields of a token as a standalone message with type id 1123, with no
 * superclass to chain to. isInitialized, writeTo and appendTo all treat the six fields as
 * required. Writing emits the id, then tags 1 to 6 in order, and fails on the first null. Reading
 * maps tags 1 to 6 onto the fields, and the text form marks each label with an asterisk.
 */
package app.payment2;

import java.io.IOException;

import app.request.ExpandablePanel;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.core3.TextFieldPrinter;
import app.state2.StateProvider;
import adapter.ToStringAdapter;
import app.text.format.MessageBuilder;
import app.util.StringUtils;

public final class ApplePayTokenData implements Message2 {
    public String version;
    public String data;
    public String signature;
    public String ephemeralPublicKey;
    public String publicKeyHash;
    public String transactionId;

    @Override
    public final boolean isInitialized() {
        // True only when all six fields are non-null, which is the same set writeTo rejects when
        // missing.
        return this.version != null && this.data != null && this.signature != null && this.ephemeralPublicKey != null && this.publicKeyHash != null && this.transactionId != null;
    }

    @Override
    public final int getId() {
        return 1123;
    }

    @Override
    public final void mergeFrom(MessageReader messageReader, ExpandablePanel readContext) throws MessageException {
        // Passes this object to MessageSupport.mergeFrom; readField below is this type's per-tag
        // handler.
        MessageSupport.mergeFrom(this, messageReader, readContext);
    }

    @Override
    public final MessageBuilder encode(MessageBuilder messageBuilder) {
        MessageSupport.describe(this, messageBuilder);
        return messageBuilder;
    }

    @Override
    public final void writeTo(MessageWriter messageWriter, boolean z, Class cls) throws IOException {
        if (cls == null || cls.equals(ApplePayTokenData.class)) {
            messageWriter.writeInt(1, 1123);
            // Once the outer check passes, cls is either null or this class, so after this step it
            // is always null and the field block below always runs.
            if (cls != null && cls.equals(ApplePayTokenData.class)) {
                cls = null;
            }
            if (cls == null) {
                // Fields are written in tag order and checked as they go, so a failure leaves the
                // earlier tags already written. For example, with version and data set but
                // signature null, tags 1 and 2 reach the writer before MissingFieldException is
                // thrown for signature.
                String str = this.version;
                if (str != null) {
                    messageWriter.writeString(1, str);
                    String str2 = this.data;
                    if (str2 != null) {
                        messageWriter.writeString(2, str2);
                        String str3 = this.signature;
                        if (str3 != null) {
                            messageWriter.writeString(3, str3);
                            String str4 = this.ephemeralPublicKey;
                            if (str4 != null) {
                                messageWriter.writeString(4, str4);
                                String str5 = this.publicKeyHash;
                                if (str5 != null) {
                                    messageWriter.writeString(5, str5);
                                    String str6 = this.transactionId;
                                    if (str6 != null) {
                                        messageWriter.writeString(6, str6);
                                    } else {
                                        throw new MissingFieldException("ApiApplePayTokenData", "transactionId");
                                    }
                                } else {
                                    throw new MissingFieldException("ApiApplePayTokenData", "publicKeyHash");
                                }
                            } else {
                                throw new MissingFieldException("ApiApplePayTokenData", "ephemeralPublicKey");
                            }
                        } else {
                            throw new MissingFieldException("ApiApplePayTokenData", "signature");
                        }
                    } else {
                        throw new MissingFieldException("ApiApplePayTokenData", "data");
                    }
                } else {
                    throw new MissingFieldException("ApiApplePayTokenData", "version");
                }
            }
        } else {
            // Unlike the PaymentOrder subclasses, there is no superclass to hand an unmatched
            // class to, so any other target class is an error.
            throw new RuntimeException(StringUtils.concat(String.valueOf(ApplePayTokenData.class), " does not extends ", String.valueOf(cls)));
        }
    }

    @Override
    public final void appendTo(MessageBuilder messageBuilder, StateProvider stateProvider) {
        messageBuilder.writeText("ApiApplePayTokenData{");
        String str;
        // When the state provider reports ready, the body collapses to .. and no field values are
        // printed.
        if (stateProvider.isReady()) {
            str = "..}";
        } else {
            TextFieldPrinter textFieldPrinter = new TextFieldPrinter(messageBuilder, stateProvider);
            // The trailing asterisk in each label marks a field that isInitialized requires.
            textFieldPrinter.printString(1, "version*", this.version);
            textFieldPrinter.printString(2, "data*", this.data);
            textFieldPrinter.printString(3, "signature*", this.signature);
            textFieldPrinter.printString(4, "ephemeralPublicKey*", this.ephemeralPublicKey);
            textFieldPrinter.printString(5, "publicKeyHash*", this.publicKeyHash);
            textFieldPrinter.printString(6, "transactionId*", this.transactionId);
            str = "}";
        }
        messageBuilder.writeText(str);
    }

    @Override
    public final boolean readField(MessageReader messageReader, ExpandablePanel readContext, int i) throws IOException {
        switch (i) {
            case 1:
                // A repeated tag overwrites the earlier value, so the last occurrence wins.
                this.version = messageReader.readString();
                return true;
            case 2:
                this.data = messageReader.readString();
                return true;
            case 3:
                this.signature = messageReader.readString();
                return true;
            case 4:
                this.ephemeralPublicKey = messageReader.readString();
                return true;
            case 5:
                this.publicKeyHash = messageReader.readString();
                return true;
            case 6:
                this.transactionId = messageReader.readString();
                return true;
            // Unknown tags return false and leave every field unchanged.
            default:
                return false;
        }
    }

    @Override
    public final String toString() {
        ToStringAdapter toStringSource = new ToStringAdapter(8, this);
        int flags = MessageSupport.flags;
        return Logger.toDisplayString(toStringSource);
    }
}
