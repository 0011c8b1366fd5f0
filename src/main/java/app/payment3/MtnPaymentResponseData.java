/*
 * Extends a payment order response with one optional instruction string as message type 1486.
 * writeTo writes the id and body when skipType is null or this class, and otherwise defers to the
 * superclass's writeTo. writeBody puts the parent fields first, then the string under tag 2.
 * describeFields prints the parent part and then the string after a separator.
 */
package app.payment3;

import app.format2.Formatter;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.core3.TextFieldPrinter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;

public final class MtnPaymentResponseData extends PaymentOrderResponse
{
    public String paymentInstruction;
    
    @Override
    public final boolean isPresent()
    {
        return true;
    }
    
    @Override
    public final int getId()
    {
        return 1486;
    }
    
    @Override
    public final void writeTo(
        final MessageWriter out, final boolean enumValue, final Class skipType)
    throws IOException
    {
        if (skipType != null && !skipType.equals(MtnPaymentResponseData.class))
        {
            // Another class is handed to the superclass's writeTo, and this class writes nothing
            // itself on that path.
            super.writeTo(out, enumValue, skipType);
        }
        else
        {
            // The literal equals the value getId returns.
            out.writeInt(1, 1486);
            
            writeBody(out, enumValue, skipType);
        }
    }
    
    @Override
    public final void writeBody(
        final MessageWriter out, final boolean enumValue, Class skipType)
    throws IOException
    {
        // Clearing skipType lets the superclass write its fields before this class adds its own.
        if (skipType != null && skipType.equals(MtnPaymentResponseData.class))
        {
            skipType = null;
        }
        
        super.writeBody(out, enumValue, skipType);
        
        if (skipType == null)
        {
            // The instruction is written under tag 2 only when set; null leaves it out.
            if (paymentInstruction != null)
            {
                out.writeString(2, paymentInstruction);
            }
        }
    }
    
    @Override
    public final void describeFields(
        MessageBuilder out, final StateProvider state)
    {
        out.writeText("MtnPaymentResponseData{");
        if (state.isReady())
        {
            out.writeText("..}");
            return;
        }
        // The parent part is printed first, inside this type's braces.
        super.describeTo(out, state);
        final TextFieldPrinter info = Formatter.appendSeparator(out, ", ", out, state);
        info.appendString(2, "paymentInstruction", paymentInstruction);
        out.writeText("}");
    }
    
    @Override
    public final boolean readField(
        final MessageReader in, final ExpandablePanel extensions, final int field)
    throws IOException
    {
        switch (field)
        {
            // Tag 2 is the only tag handled here; any other returns false.
            case 2:
                paymentInstruction = in.readString();
                return true;
            default:
                return false;
        }
    }
    
    @Override
    public final String toString()
    {
        final MessageDispatcher printer = new MessageDispatcher(this, 10);
        int format = MessageSupport.FORMAT;
        return Logger.describe(printer);
    }
}
