/*
 * Adds no fields of its own to PaymentAccountRequestData. It gives the message its own type
 * number, which writeTo sends as field 1 ahead of the inherited fields. The write path runs from
 * writeTo to writeFields and then to the parent's writeFields. Reading claims no field numbers
 * here, and the description wraps the parent's description in this class's name.
 */
package app.payment3;

import app.helper.MessageWriter;
import java.io.IOException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;

public final class ApplePayStripeAccountRequestData extends PaymentAccountRequestData
{
    // // // // // Message writing/reading methods.

    @Override
    public final int getId()
    {
        return 1655;
    }

    @Override
    public final void writeFields( MessageWriter w, boolean full, Class excludeType ) throws IOException
    {
        // A request to exclude this exact class becomes no exclusion before the parent is called,
        // so the parent gets null rather than this class.
        if( excludeType != null && excludeType.equals( ApplePayStripeAccountRequestData.class ) )
            excludeType = null;

        super.writeFields( w, full, excludeType );
    }

    @Override
    public final void writeTo( MessageWriter w, boolean full, Class excludeType ) throws IOException
    {
        // The type number goes out as field 1 only when nothing is excluded or this class is
        // named. Any other excluded type hands the whole write, type number included, to the
        // parent's writeTo.
        if( excludeType == null || excludeType.equals( ApplePayStripeAccountRequestData.class ) )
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
    public final boolean readField( MessageReader r, ExpandablePanel messageFactory, int fieldNumber )
    {
        // No field number belongs to this class, so every number returns false and is left for
        // other code to handle.
        switch( fieldNumber )
        {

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
        s.writeText( "ApplePayStripeAccountRequestData{" );

        // When the provider reports ready, only the abbreviated "..}" is written, and neither the
        // parent's nor this class's fields are described.
        if( stateProvider.isReady() )
        {
            s.writeText( "..}" );
            return;
        }

        super.describe( s, stateProvider );
        s.writeText( ", " );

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
