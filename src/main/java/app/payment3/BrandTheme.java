/*
 * Carries two repeated lists of integer colors and two single integer values as message type 148.
 * readField grows a list by one element per occurrence of tag 1 or 2, and writeTo emits each
 * non-null element as its own tagged entry, so a list of n colors becomes n repeated tags. The two
 * single ints use zero as "not set": they are left out when zero and stay zero when absent. No
 * field is required, so isPresent is unconditionally true.
 */
package app.payment3;

import app.helper.MessageWriter;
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
import java.util.ArrayList;
import java.util.List;

public final class BrandTheme implements Message2
{
    /**
     * Raw list holding Integer values, null until the first tag-1 entry is read. writeTo writes
     * nothing for both null and empty.
     */
    public ArrayList primaryColors;
    public ArrayList secondaryColors;
    /**
     * Zero is never written, so a stored zero and an absent field decode to the same value.
     */
    public int contentOnPrimary;
    public int contentOnSecondary;
    
    @Override
    public final boolean isPresent()
    {
        return true;
    }
    
    @Override
    public final int getId()
    {
        return 148;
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
        if (skipType != null && !skipType.equals(BrandTheme.class))
        {
            throw new RuntimeException(StringUtils.concat(String.valueOf(BrandTheme.class),
                " does not extends ", String.valueOf(skipType)));
        }
		
        out.writeInt(1, getId());
        
        if (skipType != null && skipType.equals(BrandTheme.class))
        {
            skipType = null;
        }
        
        if (skipType == null)
        {
            if (primaryColors != null)
            {
                // Unchecked cast. The elements must be Integer, which holds for lists built by
                // readField.
                for (final Integer value : (List<Integer>) primaryColors)
                {
                    // Null elements are dropped, e.g. [5, null, 7] goes out as two tag-1 entries,
                    // 5 and 7.
                    if (value == null)
                    {
                        continue;
                    }
                    out.writeInt(1, value);
                }
            }
            
            if (secondaryColors != null)
            {
                for (final Integer value : (List<Integer>) secondaryColors)
                {
                    if (value == null)
                    {
                        continue;
                    }
                    out.writeInt(2, value);
                }
            }
            
            // The zero test means a color value of 0 cannot be sent in this field.
            if (contentOnPrimary != 0)
            {
                out.writeInt(3, contentOnPrimary);
            }
            
            if (contentOnSecondary != 0)
            {
                out.writeInt(4, contentOnSecondary);
            }
        }
    }
    
    @Override
    public final void describeFields(final MessageBuilder out, final StateProvider state)
    {
        out.writeText("BrandTheme{");
        
        if (state.isReady())
        {
            out.writeText("..}");
            return;
        }
        
        final TextFieldPrinter info = new TextFieldPrinter(out, state);
        // The lists are printed through appendList, while the single values go through
        // appendValue.
        info.appendList(1, "primaryColors", primaryColors);
        info.appendList(2, "secondaryColors", secondaryColors);
        info.appendValue(contentOnPrimary, 3, "contentOnPrimary");
        info.appendValue(contentOnSecondary, 4, "contentOnSecondary");
        out.writeText("}");
    }
    
    @Override
    public final boolean readField(
        final MessageReader in, final ExpandablePanel extensions, final int field)
    throws MessageException
    {
        switch (field)
        {
            case 1:
                // The list is created lazily on the first occurrence, and each later occurrence
                // appends one value, so wire order is kept.
                if (primaryColors == null)
                {
                    primaryColors = new ArrayList();
                }
                
                primaryColors.add(Integer.valueOf(in.readInt()));
                return true;
            case 2:
                if (secondaryColors == null)
                {
                    secondaryColors = new ArrayList();
                }
                
                secondaryColors.add(Integer.valueOf(in.readInt()));
                return true;
            case 3:
                contentOnPrimary = in.readInt();
                return true;
            case 4:
                contentOnSecondary = in.readInt();
                return true;
            default:
                return false;
        }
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
