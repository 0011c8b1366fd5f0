/*
 * Holds a set of optional link and contact strings plus one required boolean flag as message type
 * 147, and moves them between object fields and a tagged wire form. writeTo emits the type id
 * under tag 1 and then each set field under its own tag. readField maps incoming tags back to
 * fields one at a time and returns false for tags it does not know. decode and encode hand the
 * whole message to MessageSupport, and describeFields renders a readable form through
 * TextFieldPrinter. showPoweredBy is the only required field: isPresent tests it, and writeTo
 * refuses to serialize without it.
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

public final class BrandContact implements Message2
{
    /**
     * Required field, boxed so that "not set" can be told apart from false. A null value makes
     * isPresent false and makes writeTo throw MissingFieldException.
     */
    public Boolean showPoweredBy;
    /**
     * Every string field from here down is optional, and writeTo skips a null one entirely, so
     * null and absent look the same on the wire. Tags are not contiguous (3 to 5, 10 and 11, 20 to
     * 32), so a new field needs an unused tag kept in step in writeTo, describeFields and
     * readField.
     */
    public String termsUrl;
    public String privacyUrl;
    public String copyrightUrl;
    public String contactEmail;
    public String contactPhone;
    public String facebookUrl;
    public String googlePlusUrl;
    public String twitterUrl;
    public String instagramUrl;
    public String linkedInUrl;
    public String tumblrUrl;
    public String vkUrl;
    public String okUrl;
    public String weiboUrl;
    public String renrenUrl;
    public String driverSupportLink;
    public String customerSupportLink;
    public String driverPortalLink;
    
    @Override
    public final boolean isPresent()
    {
        // Presence depends only on the required flag; the optional strings play no part in it.
        return showPoweredBy != null;
    }
    
    @Override
    public final int getId()
    {
        // Type id written under tag 1 at the start of writeTo.
        return 147;
    }
    
    @Override
    public final void decode(final MessageReader in, final ExpandablePanel extensions)
    throws MessageException
    {
        // Reading is delegated to MessageSupport with this object as target; readField is the
        // per-tag hook on this class.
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
        // skipType names the class whose layout is being written. This type has no message
        // superclass, so any class other than itself is rejected with an unchecked exception
        // rather than writing a body for the wrong type.
        if (skipType != null && !skipType.equals(BrandContact.class))
        {
            throw new RuntimeException(StringUtils.concat(String.valueOf(BrandContact.class),
                " does not extends ", String.valueOf(skipType)));
        }
		
        // The id goes out before any field is checked or written.
        out.writeInt(1, getId());
        
        // Reaching this class clears skipType, so writeTo(out, flag, BrandContact.class) writes id
        // 147 and then the fields, exactly as passing null does.
        if (skipType != null && skipType.equals(BrandContact.class))
        {
            skipType = null;
        }
        
        if (skipType == null)
        {
            // When this throws, the id under tag 1 has already been written to out, so the output
            // holds a partial message.
            if (showPoweredBy == null)
            {
                throw new MissingFieldException("BrandContact", "showPoweredBy");
            }
            out.writeBoolean(2, showPoweredBy);
            
            // Each optional field below follows the same pattern: written only when non-null,
            // under its fixed tag.
            if (termsUrl != null)
            {
                out.writeString(3, termsUrl);
            }
            
            if (privacyUrl != null)
            {
                out.writeString(4, privacyUrl);
            }
            
            if (copyrightUrl != null)
            {
                out.writeString(5, copyrightUrl);
            }
            
            if (contactEmail != null)
            {
                out.writeString(10, contactEmail);
            }
            
            if (contactPhone != null)
            {
                out.writeString(11, contactPhone);
            }
            
            if (facebookUrl != null)
            {
                out.writeString(20, facebookUrl);
            }
            
            if (googlePlusUrl != null)
            {
                out.writeString(21, googlePlusUrl);
            }
            
            if (twitterUrl != null)
            {
                out.writeString(22, twitterUrl);
            }
            
            if (instagramUrl != null)
            {
                out.writeString(23, instagramUrl);
            }
            
            if (linkedInUrl != null)
            {
                out.writeString(24, linkedInUrl);
            }
            
            if (tumblrUrl != null)
            {
                out.writeString(25, tumblrUrl);
            }
            
            if (vkUrl != null)
            {
                out.writeString(26, vkUrl);
            }
            
            if (okUrl != null)
            {
                out.writeString(27, okUrl);
            }
            
            if (weiboUrl != null)
            {
                out.writeString(28, weiboUrl);
            }
            
            if (renrenUrl != null)
            {
                out.writeString(29, renrenUrl);
            }
            
            if (driverSupportLink != null)
            {
                out.writeString(30, driverSupportLink);
            }
            
            if (customerSupportLink != null)
            {
                out.writeString(31, customerSupportLink);
            }
            
            if (driverPortalLink != null)
            {
                out.writeString(32, driverPortalLink);
            }
        }
    }
    
    @Override
    public final void describeFields(final MessageBuilder out, final StateProvider state)
    {
        // The type name is always written first, so even the short form reads "BrandContact{..}".
        out.writeText("BrandContact{");
        
        // In the ready state only the elided marker is printed and no field is examined.
        if (state.isReady())
        {
            out.writeText("..}");
            return;
        }
        
        final TextFieldPrinter info = new TextFieldPrinter(out, state);
        // The asterisk in the label marks the required field in the readable text.
        info.appendValue(showPoweredBy, 2, "showPoweredBy*");
        info.appendString(3, "termsUrl", termsUrl);
        info.appendString(4, "privacyUrl", privacyUrl);
        info.appendString(5, "copyrightUrl", copyrightUrl);
        info.appendString(10, "contactEmail", contactEmail);
        info.appendString(11, "contactPhone", contactPhone);
        info.appendString(20, "facebookUrl", facebookUrl);
        info.appendString(21, "googlePlusUrl", googlePlusUrl);
        info.appendString(22, "twitterUrl", twitterUrl);
        info.appendString(23, "instagramUrl", instagramUrl);
        info.appendString(24, "linkedInUrl", linkedInUrl);
        info.appendString(25, "tumblrUrl", tumblrUrl);
        info.appendString(26, "vkUrl", vkUrl);
        info.appendString(27, "okUrl", okUrl);
        info.appendString(28, "weiboUrl", weiboUrl);
        info.appendString(29, "renrenUrl", renrenUrl);
        info.appendString(30, "driverSupportLink", driverSupportLink);
        info.appendString(31, "customerSupportLink", customerSupportLink);
        info.appendString(32, "driverPortalLink", driverPortalLink);
        out.writeText("}");
    }
    
    @Override
    public final boolean readField(
        final MessageReader in, final ExpandablePanel extensions, final int field)
    throws IOException
    {
        // Each case overwrites its field, so if a tag arrives twice, the last value read wins.
        switch (field)
        {
            case 2:
                showPoweredBy = in.readBoolean();
                return true;
            case 3:
                termsUrl = in.readString();
                return true;
            case 4:
                privacyUrl = in.readString();
                return true;
            case 5:
                copyrightUrl = in.readString();
                return true;
            case 10:
                contactEmail = in.readString();
                return true;
            case 11:
                contactPhone = in.readString();
                return true;
            case 20:
                facebookUrl = in.readString();
                return true;
            case 21:
                googlePlusUrl = in.readString();
                return true;
            case 22:
                twitterUrl = in.readString();
                return true;
            case 23:
                instagramUrl = in.readString();
                return true;
            case 24:
                linkedInUrl = in.readString();
                return true;
            case 25:
                tumblrUrl = in.readString();
                return true;
            case 26:
                vkUrl = in.readString();
                return true;
            case 27:
                okUrl = in.readString();
                return true;
            case 28:
                weiboUrl = in.readString();
                return true;
            case 29:
                renrenUrl = in.readString();
                return true;
            case 30:
                driverSupportLink = in.readString();
                return true;
            case 31:
                customerSupportLink = in.readString();
                return true;
            case 32:
                driverPortalLink = in.readString();
                return true;
            // Unknown tags return false without reading from in, leaving their handling to the
            // caller.
            default:
                return false;
        }
    }
    
    @Override
    public final String toString()
    {
        // Text is produced by Logger from a printer built over this message, not from
        // describeFields directly.
        final TypedMessageWriter printer = new TypedMessageWriter(this, 8);
        int format = MessageSupport.FORMAT;
        return Logger.describe(printer);
    }
}
