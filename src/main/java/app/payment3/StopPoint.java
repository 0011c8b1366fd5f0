/*
 * Describes a stop as message type 786: two optional localized texts, a required point and a
 * repeated list of stop kinds. writeTo writes the nested messages through writeMessage, insists on
 * the point, and writes each kind as an enum code. readField reads nested messages back with the
 * shared extensions and maps codes 1 and 2 to the two StopType constants. isPresent depends only
 * on point.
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

public final class StopPoint implements Message2
{
    public LocalizedString name;
    public LocalizedString note;
    /**
     * Required field; a null point makes isPresent false and makes writeTo throw
     * MissingFieldException.
     */
    public Point2 point;
    /**
     * Raw list of StopType that may hold null entries for codes readField did not recognize.
     */
    public ArrayList type;
    
    @Override
    public final boolean isPresent()
    {
        return point != null;
    }
    
    @Override
    public final int getId()
    {
        return 786;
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
        // Only this class or null is accepted as skipType; anything else throws before any output.
        if (skipType != null && !skipType.equals(StopPoint.class))
        {
            throw new RuntimeException(StringUtils.concat(String.valueOf(StopPoint.class),
                " does not extends ", String.valueOf(skipType)));
        }
		
        out.writeInt(1, getId());
        
        if (skipType != null && skipType.equals(StopPoint.class))
        {
            skipType = null;
        }
        
        if (skipType == null)
        {
            if (name != null)
            {
                // Optional nested messages are skipped when null. When enumValue is true, the
                // expected class goes along with the flag; otherwise null does.
                out.writeMessage(2, enumValue, enumValue
                    ? LocalizedString.class
                    : null, name);
            }
            
            if (note != null)
            {
                out.writeMessage(3, enumValue, enumValue
                    ? LocalizedString.class
                    : null, note);
            }
            
            // The point is checked after name and note, so when this throws, the id and those two
            // fields are already in out.
            if (point == null)
            {
                throw new MissingFieldException("StopPoint", "point");
            }
            out.writeMessage(4, enumValue, enumValue
                ? Point2.class
                : null, point);
            
            if (type != null)
            {
                for (final Object value : type)
                {
                    if (value == null)
                    {
                        continue;
                    }
                    // Each kind is written as its numeric code under tag 5, one entry per list
                    // element.
                    out.writeEnum(5, ((StopType)value).code);
                }
            }
        }
    }
    
    @Override
    public final void describeFields(final MessageBuilder out, final StateProvider state)
    {
        out.writeText("StopPoint{");
        
        if (state.isReady())
        {
            out.writeText("..}");
            return;
        }
        
        final TextFieldPrinter info = new TextFieldPrinter(out, state);
        info.appendMessage(2, "name", name);
        info.appendMessage(3, "note", note);
        // The asterisk in the label marks the required field in the readable text.
        info.appendMessage(4, "point*", point);
        info.appendList(5, "type", type);
        out.writeText("}");
    }
    
    @Override
    public final boolean readField(
        final MessageReader in, final ExpandablePanel extensions, final int field)
    throws MessageException
    {
        switch (field)
        {
            case 2:
                // Nested messages are read with the same extensions and cast to the field's type.
                name = (LocalizedString)in.readMessage(extensions);
                return true;
            case 3:
                note = (LocalizedString)in.readMessage(extensions);
                return true;
            case 4:
                point = (Point2)in.readMessage(extensions);
                return true;
            case 5:
                if (type == null)
                {
                    type = new ArrayList();
                }
                
                // unknown codes are kept as null entries and skipped when writing
                final int code = in.readInt();
                // Code 1 gives PICKUP, code 2 gives DROPOFF, and anything else gives null; e.g.
                // codes 2, 7, 1 store [DROPOFF, null, PICKUP], and writing that list again sends
                // only 2 and 1.
                type.add(code != 1 ? code != 2 ? null : StopType.DROPOFF : StopType.PICKUP);
                return true;
            default:
                return false;
        }
    }
    
    @Override
    public final String toString()
    {
        // Text is produced by Logger from a printer built over this message.
        final MessageEnvelope printer = new MessageEnvelope(this, 12);
        int format = MessageSupport.FORMAT;
        return Logger.describe(printer);
    }
}
