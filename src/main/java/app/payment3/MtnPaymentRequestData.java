/*
 * Gives a payment order request its own type id (1485) and type name without adding any fields.
 * writeTo writes the id and then the inherited body when skipType is null or this class, and
 * otherwise passes the call to the superclass. readField handles no tags, so the only data carried
 * is what the superclass writes.
 */
package app.payment3;

import app.helper.MessageWriter;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;

public final class MtnPaymentRequestData extends PaymentOrderRequestData
{
    @Override
    public final boolean isPresent()
    {
        return true;
    }
    
    @Override
    public final int getId()
    {
        return 1485;
    }
    
    @Override
    public final void writeTo(
        final MessageWriter out, final boolean enumValue, final Class skipType)
    throws IOException
    {
        if (skipType != null && !skipType.equals(MtnPaymentRequestData.class))
        {
            // Another class is handed up to the superclass, and no id is written by this method on
            // that path.
            super.writeFields(out, enumValue, skipType);
        }
        else
        {
            out.writeInt(1, getId());
            
            // The body consists only of what the superclass writes.
            writeBody(out, enumValue, skipType);
        }
    }
    
    @Override
    public final void writeBody(
        final MessageWriter out, final boolean enumValue, Class skipType)
    throws IOException
    {
        // Clearing skipType lets the superclass write its fields as part of this type's body.
        if (skipType != null && skipType.equals(MtnPaymentRequestData.class))
        {
            skipType = null;
        }
        
        super.writeBody(out, enumValue, skipType);
    }
    
    @Override
    public final void describeFields(final MessageBuilder out, final StateProvider state)
    {
        out.writeText("MtnPaymentRequestData{");
        
        if (state.isReady())
        {
            out.writeText("..}");
            return;
        }
        
        // Parent fields are printed inside this type's braces.
        super.appendFields(out, state);
        out.writeText(", ");
        out.writeText("}");
    }
    
    @Override
    public final boolean readField(
        MessageReader in, ExpandablePanel extensions,
        final int field)
    {
        // No tag belongs to this class, so every field is reported as unhandled.
        return false;
    }
    
    @Override
    public final String toString()
    {
        int format = MessageSupport.FORMAT;
        final MessageBuilder out = new MessageBuilder();
        // Renders the same text as describeFields in the default mode.
        describeFields(out, StateProvider.DEFAULT_MODE);
        return out.toString();
    }
}
