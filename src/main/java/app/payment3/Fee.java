/*
 * Describes a fee as message type 906: a required enum type, a repeated list of nested FeeValue
 * messages and an optional name. writeTo writes the enum by its numeric code, each FeeValue
 * through writeMessage, and then the name. readField turns codes back into FeeType via fromCode
 * and appends each nested value read from the stream. Both isPresent and writeTo depend on type
 * being set.
 */
package app.payment3;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.core3.TextFieldPrinter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import java.io.IOException;
import java.util.ArrayList;

public final class Fee implements Message2
{
    public FeeType type;
    /**
     * Raw list of FeeValue, created on the first tag-2 entry. Entries are cast on writing, so any
     * other element type fails there with ClassCastException.
     */
    public ArrayList values;
    public String name;
    
    @Override
    public final boolean isPresent()
    {
        return type != null;
    }
    
    @Override
    public final int getId()
    {
        return 906;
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
        final MessageWriter out, final boolean enumValue, Class skipType)
    throws IOException
    {
        // Any skipType other than this class or null is rejected before the id is written.
        if (skipType != null && !skipType.equals(Fee.class))
        {
            throw new RuntimeException(StringUtils.concat(String.valueOf(Fee.class),
                " does not extends ", String.valueOf(skipType)));
        }
		
        out.writeInt(1, getId());
        
        if (skipType != null && skipType.equals(Fee.class))
        {
            skipType = null;
        }
        
        if (skipType == null)
        {
            if (type == null)
            {
                // Thrown after the id is already written, so out then holds a partial message.
                throw new MissingFieldException("Fee", "type");
            }
            // The enum goes out as its code; readField maps it back through FeeType.fromCode.
            out.writeEnum(1, type.code);
            
            if (values != null)
            {
                for (final Object value : values)
                {
                    // The enumValue flag is passed down to each nested write, and when it is true,
                    // the FeeValue class goes along as the class argument; otherwise null does.
                    out.writeMessage(2, enumValue, enumValue
                        ? FeeValue.class
                        : null, (FeeValue)value);
                }
            }
            
            if (name != null)
            {
                out.writeString(3, name);
            }
        }
    }
    
    @Override
    public final void describeFields(final MessageBuilder out, final StateProvider state)
    {
        out.writeText("Fee{");
        
        if (state.isReady())
        {
            out.writeText("..}");
            return;
        }
        
        final TextFieldPrinter info = new TextFieldPrinter(out, state);
        info.appendValue(type, 1, "type*");
        info.appendMessageList(2, "values", values);
        info.appendString(3, "name", name);
        out.writeText("}");
    }
    
    @Override
    public final boolean readField(
        final MessageReader in, final ExpandablePanel extensions, final int field)
    throws IOException
    {
        switch (field)
        {
            case 1:
                // Whatever fromCode returns is stored as is, and that value decides isPresent
                // afterwards.
                type = FeeType.fromCode(in.readInt());
                return true;
            case 2:
                if (values == null)
                {
                    values = new ArrayList();
                }
                
                // Each nested message is read with the same extensions and appended, so wire order
                // is kept.
                values.add((FeeValue)in.readMessage(extensions));
                return true;
            case 3:
                name = in.readString();
                return true;
            default:
                return false;
        }
    }
    
    @Override
    public final String toString()
    {
        final MessageDispatcher printer = new MessageDispatcher(this, 21);
        int format = MessageSupport.FORMAT;
        return Logger.describe(printer);
    }
}
