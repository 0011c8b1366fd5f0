/*
 * Wraps a single optional text string as message type 128. writeTo emits the id under tag 1 and
 * then the text under tag 2 when it is set. readField fills the text back from tag 2. No field is
 * required, so isPresent is unconditionally true, and a message with only its id is valid to
 * write.
 */
package app.payment3;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.core3.TextFieldPrinter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import java.io.IOException;

public final class ServerError implements Message2
{
    /**
     * Optional. When it is null, nothing follows the id on the wire, and it stays null after
     * reading unless tag 2 arrives.
     */
    public String text;
    
    @Override
    public final boolean isPresent()
    {
        return true;
    }
    
    @Override
    public final int getId()
    {
        return 128;
    }
    
    @Override
    public final void decode(final MessageReader in, final ExpandablePanel extensions)
    throws MessageException
    {
        MessageSupport.decode(this, in, extensions);
    }
    
    @Override
    public final MessageBuilder encode(final MessageBuilder out)
    {
        MessageSupport.encode(this, out);
        return out;
    }
    
    @Override
    public final void writeTo(
        final MessageWriter out, boolean enumValue, Class skipType)
    throws IOException
    {
        // Only this class or null is accepted as skipType; anything else throws before any output.
        if (skipType != null && !skipType.equals(ServerError.class))
        {
            throw new RuntimeException(StringUtils.concat(String.valueOf(ServerError.class),
                " does not extends ", String.valueOf(skipType)));
        }
		
        // The id is written first, ahead of the text.
        out.writeInt(1, getId());
        
        // Reaching this class clears skipType, so the text below is written.
        if (skipType != null && skipType.equals(ServerError.class))
        {
            skipType = null;
        }
        
        if (skipType == null)
        {
            if (text != null)
            {
                out.writeString(2, text);
            }
        }
    }
    
    @Override
    public final void describeFields(final MessageBuilder out, final StateProvider state)
    {
        out.writeText("ServerError{");
        
        if (state.isReady())
        {
            out.writeText("..}");
            return;
        }
        
        // The text field is printed through the same printer used by the other messages.
        final TextFieldPrinter info = new TextFieldPrinter(out, state);
        info.appendString(2, "text", text);
        out.writeText("}");
    }
    
    @Override
    public final boolean readField(
        final MessageReader in, final ExpandablePanel extensions, final int field)
    throws IOException
    {
        switch (field)
        {
            // A repeated tag 2 overwrites the earlier value.
            case 2:
                text = in.readString();
                return true;
            default:
                return false;
        }
    }
    
    @Override
    public final String toString()
    {
        // Text is produced by Logger from a printer built over this message.
        final MessageEnvelope printer = new MessageEnvelope(this, 11);
        int format = MessageSupport.FORMAT;
        return Logger.describe(printer);
    }
}
