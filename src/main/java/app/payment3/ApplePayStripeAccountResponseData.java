/*
 * Gives PaymentAccountResponseData its own type number and adds no fields. writeTo sends that
 * number as field 1 and then calls writeFields, which passes on to the parent's writeBody. Reading
 * claims no field number, and describeTo puts the parent's appendFields output inside this class's
 * name.
 */
package app.payment3;

import app.helper.MessageWriter;
import java.io.IOException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;

public final class ApplePayStripeAccountResponseData extends PaymentAccountResponseData
{
    // // // // // Message writing/reading methods.

    @Override
    public final int getId()
    {
        return 1656;
    }

    @Override
    public final void writeFields( MessageWriter w, boolean full, Class excludeType ) throws IOException
    {
        // Naming this exact class as the excluded type is turned into no exclusion before the
        // parent's writeBody runs.
        if( excludeType != null && excludeType.equals( ApplePayStripeAccountResponseData.class ) )
            excludeType = null;

        super.writeBody( w, full, excludeType );
    }

    @Override
    public final void writeTo( MessageWriter w, boolean full, Class excludeType ) throws IOException
    {
        // The type number is written only when nothing is excluded or this class is named. For any
        // other excluded type, the parent's writeFields is called directly, and no type number is
        // written here.
        if( excludeType == null || excludeType.equals( ApplePayStripeAccountResponseData.class ) )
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
    public final boolean readField( MessageReader r, ExpandablePanel messageFactory, int fieldNumber )
    {
        // With no cases of its own, the switch returns false for every field number.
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
        s.writeText( "ApplePayStripeAccountResponseData{" );

        // A ready provider cuts the description short to "..}" right after the class name.
        if( stateProvider.isReady() )
        {
            s.writeText( "..}" );
            return;
        }

        super.appendFields( s, stateProvider );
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
