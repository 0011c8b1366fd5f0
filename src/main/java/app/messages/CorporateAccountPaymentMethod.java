/*
 * A PaymentMethod2 subtype that adds two required ids, a corporate account and a merchant, held as
 * EntityId messages under tags 10 and 11. writeTo emits the header for id 1205 and calls
 * writeFields. writeFields first lets the superclass write its fields and then appends these two.
 * Reading mirrors this: readField handles tags 10 and 11 and hands every other tag to the
 * superclass. isInitialized, copy and describeTo likewise combine the superclass result with the
 * two fields.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.EntityId;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.core3.TextFieldPrinter;
import app.proto3.MessageReader;
import app.proto3.MissingFieldException;
import app.format2.Formatter;
import java.io.IOException;

public final class CorporateAccountPaymentMethod
extends PaymentMethod2 {
    public EntityId corporateAccountId;
    public EntityId merchantId;

    /**
     * Builds the copy through the copy constructor from super.copy(), so inherited state comes
     * from the superclass. Null ids stay null; non-null ones take the value of their own copy()
     * instead of this object's reference.
     */
    @Override
    public final PaymentMethod2 copy() {
        CorporateAccountPaymentMethod result = new CorporateAccountPaymentMethod(super.copy());
        if (this.corporateAccountId != null) {
            result.corporateAccountId = this.corporateAccountId.copy();
        }
        if (this.merchantId != null) {
            result.merchantId = this.merchantId.copy();
        }
        return result;
    }

    @Override
    public final void writeFields(MessageWriter out, boolean cache, Class skipCount) throws IOException {
        // null means this class's own fields are written as well
        Class targetClass = skipCount != null && skipCount.equals(CorporateAccountPaymentMethod.class) ? null : skipCount;
        super.writeFields(out, cache, targetClass);
        // The superclass fields are already written by this point. The required checks then run in
        // tag order, so a missing corporateAccountId throws before merchantId is examined.
        if (targetClass == null) {
            if (this.corporateAccountId == null) {
                throw new MissingFieldException("CorporateAccountPaymentMethod", "corporateAccountId");
            }
            out.writeMessage(10, cache, cache ? EntityId.class : null, this.corporateAccountId);
            if (this.merchantId == null) {
                throw new MissingFieldException("CorporateAccountPaymentMethod", "merchantId");
            }
            out.writeMessage(11, cache, cache ? EntityId.class : null, this.merchantId);
        }
    }

    public CorporateAccountPaymentMethod() {
    }

    public CorporateAccountPaymentMethod(PaymentMethod2 o) {
        super(o);
    }

    @Override
    public final boolean isInitialized() {
        return super.isInitialized() && this.corporateAccountId != null && this.merchantId != null;
    }

    @Override
    public final int getId() {
        return 1205;
    }

    @Override
    public final void writeTo(MessageWriter out, boolean cache, Class skipCount) throws IOException {
        // Writing as this class, or with no target, emits this id's header. Any other target is
        // passed up so the superclass decides how to write it.
        if (skipCount == null || skipCount.equals(CorporateAccountPaymentMethod.class)) {
            out.writeHeader(1, 1205);
            this.writeFields(out, cache, skipCount);
        } else {
            super.writeTo(out, cache, skipCount);
        }
    }

    @Override
    public final void describeTo(MessageBuilder builder, StateProvider s) {
        builder.writeText("CorporateAccountPaymentMethod{");
        // A ready state provider ends the text with "..}". Otherwise inherited fields print first,
        // then the two starred ones, which are the fields writeFields requires.
        if (s.isReady()) {
            builder.writeText("..}");
        } else {
            super.describeTo(builder, s);
            TextFieldPrinter p = Formatter.startFields(builder, ", ", builder, s);
            p.printField(10, "corporateAccountId*", this.corporateAccountId);
            p.printField(11, "merchantId*", this.merchantId);
            builder.writeText("}");
        }
    }

    @Override
    public final boolean readField(MessageReader r, ExpandablePanel m, int tag) throws IOException {
        switch (tag) {
            case 10: {
                this.corporateAccountId = (EntityId) r.readMessage(m);
                break;
            }
            case 11: {
                this.merchantId = (EntityId) r.readMessage(m);
                break;
            }
            // Unknown tags go to the superclass, and its answer becomes this method's result.
            default: {
                return super.readField(r, m, tag);
            }
        }
        return true;
    }

    public String toString() {
        return Logger.format(new MessageDispatcher(this, 1));
    }
}
