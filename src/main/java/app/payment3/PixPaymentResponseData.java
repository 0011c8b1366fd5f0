/*
 * Extends PaymentOrderResponse with two optional strings, a QR code image in field 2 and QR code
 * data in field 3. writeFields lets the parent's writeBody run first and then writes these two
 * strings. readField fills them back in. describeTo appends them after the parent's own
 * description.
 */
package app.payment3;

import app.logging.Logger;
import app.helper.MessageWriter;
import java.io.IOException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.core3.TextFieldPrinter;
import app.format2.Formatter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;

public final class PixPaymentResponseData extends PaymentOrderResponse
{
    /**
     * Optional, and left out of the write when null.
     */
    public String qrCodeImage;

    /**
     * Optional, and left out of the write when null.
     */
    public String qrCodeData;

    // // // // // Message writing/reading methods.

    @Override
    public final int getId()
    {
        return 1482;
    }

    @Override
    public final void writeFields( MessageWriter w, boolean full, Class excludeType ) throws IOException
    {
        // Excluding exactly this class is treated as excluding nothing, so the two strings are
        // still written.
        if( excludeType != null && excludeType.equals( PixPaymentResponseData.class ) )
            excludeType = null;

        super.writeBody( w, full, excludeType );

        // If only null strings are present, this class adds nothing beyond what the parent writes.
        if( excludeType == null )
        {
            if( qrCodeImage != null )
                w.writeString( 2, qrCodeImage );
            if( qrCodeData != null )
                w.writeString( 3, qrCodeData );
        }
    }

    @Override
    public final void writeTo( MessageWriter w, boolean full, Class excludeType ) throws IOException
    {
        // For any other excluded type, the parent's writeTo writes the message, and this class's
        // type number and strings are left out.
        if( excludeType == null || excludeType.equals( PixPaymentResponseData.class ) )
        {
            w.writeUInt( 1, getId() );
            writeFields( w, full, excludeType );
        }
        else
            super.writeTo( w, full, excludeType );
    }

    /**
     * Read field value for the message.
     */
    @Override
    public final boolean readField( MessageReader r, ExpandablePanel messageFactory, int fieldNumber ) throws IOException
    {
        // The cases are matched by number, so their order in the switch has no effect. Unknown
        // numbers return false.
        switch( fieldNumber )
        {
            case 3:
                qrCodeData = r.readString();
                return true;
            case 2:
                qrCodeImage = r.readString();
                return true;

            default:
                return false;
        }
    }

    /**
     * Checks that all required fields are present.
     */
    @Override
    public final boolean isPresent()
    {
        return true;
    }

    @Override
    public final void describeTo( MessageBuilder s, StateProvider stateProvider )
    {
        s.writeText( "PixPaymentResponseData{" );

        // A ready provider reduces the whole description, the parent's part included, to "..}".
        if( stateProvider.isReady() )
        {
            s.writeText( "..}" );
            return;
        }

        // The parent's description is written before this class's fields, inside this class's
        // opening brace.
        super.describeTo( s, stateProvider );

        // ", " separates the parent's output from the two strings printed next.
        TextFieldPrinter f = Formatter.afterSeparator( s, ", ", s, stateProvider );

        f.printString( 2, "qrCodeImage", qrCodeImage );
        f.printString( 3, "qrCodeData", qrCodeData );

        s.writeText( "}" );
    }

    @Override
    public final String toString()
    {
        MessageEnvelope envelope = new MessageEnvelope( this, 3 );
        // Value unused.
        int marker = MessageSupport.MARKER;
        return Logger.format( envelope );
    }
}
