/*
 * Represents a message with no fields, type 135. Writing it emits only the id under tag 1, reading
 * accepts no tags, and its text form is just the type name in braces.
 */
package app.payment3;

import app.helper.MessageWriter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import java.io.IOException;

public final class SessionReadyMessage implements Message2
{
    
    @Override
    public final boolean isPresent()
    {
        return true;
    }
    
    @Override
    public final int getId()
    {
        return 135;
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
        if (skipType != null && !skipType.equals(SessionReadyMessage.class))
        {
            throw new RuntimeException(StringUtils.concat(String.valueOf(SessionReadyMessage.class),
                " does not extends ", String.valueOf(skipType)));
        }
		
        // The id is the entire output of this message.
        out.writeInt(1, getId());
        
        if (skipType != null)
        {
            skipType.equals(SessionReadyMessage.class);
        }
    }
    
    @Override
    public final void describeFields(final MessageBuilder out, final StateProvider state)
    {
        out.writeText("SessionReadyMessage{");
        
        // In the ready state the elided marker is printed; otherwise the braces are simply closed.
        if (state.isReady())
        {
            out.writeText("..}");
            return;
        }
        
        out.writeText("}");
    }
    
    @Override
    public final boolean readField(
        MessageReader in, ExpandablePanel extensions,
        final int field)
    {
        // No tag belongs to this message, so every field is reported as unhandled.
        return false;
    }
    
    @Override
    public final String toString()
    {
        int format = MessageSupport.FORMAT;
        // Builds "SessionReadyMessage{}" directly, the same text describeFields gives outside the
        // ready state.
        return new StringBuilder().append("SessionReadyMessage{").append("}").substring(0);
    }
}
