/*
 * Extends PaymentOrderRequestData with one optional string, the payment method id, stored as field
 * 2. writeTo writes the type number as field 1 and calls writeFields. writeFields first lets the
 * parent's writeBody write its part and then adds the string. readField fills the string back in,
 * and describeTo prints it after the parent's fields.
 */
package app.payment3;

import app.helper.MessageWriter;
import java.io.IOException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.format2.Formatter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;

public final class ApplePayStripePaymentRequestData extends PaymentOrderRequestData
{
    /**
     * Optional. When it is null it is left out of the written message, and isPresent still returns
     * true.
     */
    public String paymentMethodId;

    // // // // // Message writing/reading methods.

    @Override
    public final int getId()
    {
        return 1653;
    }

    @Override
    public final void writeFields( MessageWriter w, boolean full, Class excludeType ) throws IOException
    {
        // Excluding exactly this class counts as no exclusion, so the subclass field below is
        // still written.
        if( excludeType != null && excludeType.equals( ApplePayStripePaymentRequestData.class ) )
            excludeType = null;

        super.writeBody( w, full, excludeType );

        // The payment method id is written only when no other type is excluded after the reset
        // above.
        if( excludeType == null )
        {
            if( paymentMethodId != null )
                w.writeString( 2, paymentMethodId );
        }
    }

    @Override
    public final void writeTo( MessageWriter w, boolean full, Class excludeType ) throws IOException
    {
        // For an excluded type other than this class, the type number is skipped and the parent's
        // writeFields does the work.
        if( excludeType == null || excludeType.equals( ApplePayStripePaymentRequestData.class ) )
        {
            w.writeUInt( 1, getId() );
            writeFields( w, full, excludeType );
        }
        else
            super.writeFields( w, full, excludeType );
    }

    /**
     * Read field value for the message.
     */
    @Override
    public final boolean readField( MessageReader r, ExpandablePanel messageFactory, int fieldNumber ) throws IOException
    {
        // Field 2 is the only number handled here. Any other number returns false, and nothing is
        // changed.
        switch( fieldNumber )
        {
            case 2:
                paymentMethodId = r.readString();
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
        s.writeText( "ApplePayStripePaymentRequestData{" );

        // When isReady is true, the output ends as "..}" with no fields.
        if( stateProvider.isReady() )
        {
            s.writeText( "..}" );
            return;
        }

        super.appendFields( s, stateProvider );

        // The printer is set up with ", " as its separator because the parent's fields have
        // already been written ahead of this one.
        Formatter.afterSeparator( s, ", ", s, stateProvider ).printString( 2, "paymentMethodId", paymentMethodId );

        s.writeText( "}" );
    }

    @Override
    public final String toString()
    {
        // Value unused.
        int marker = MessageSupport.MARKER;
        MessageBuilder s = new MessageBuilder();
        describeTo( s, StateProvider.DEFAULT );
        return s.toString();
    }
}
