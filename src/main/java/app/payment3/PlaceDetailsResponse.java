/*
 * Extends GeoResponse with one optional nested Address2 in field 2. writeFields lets the parent
 * write its fields first and then adds the address. readField handles field 2 and passes every
 * other number on to the parent. describeTo prints the parent's fields and then the address,
 * following the provider's settings for field 2.
 */
package app.payment3;

import app.logging.Logger;
import app.helper.MessageWriter;
import java.io.IOException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.state2.StateQuery;
import app.text.format.MessageBuilder;

public final class PlaceDetailsResponse extends GeoResponse
{
    /**
     * Optional. It is written only when non-null and is read back through the message factory.
     */
    public Address2 address;

    // // // // // Message writing/reading methods.

    @Override
    public final int getId()
    {
        return 673;
    }

    @Override
    public final void writeFields( MessageWriter w, boolean full, Class excludeType ) throws IOException
    {
        // Naming this class as excluded is turned into no exclusion, so both the parent's fields
        // and the address are written.
        if( excludeType != null && excludeType.equals( PlaceDetailsResponse.class ) )
            excludeType = null;

        super.writeFields( w, full, excludeType );

        // The address is added after the parent's fields, and only when nothing else remains
        // excluded.
        if( excludeType == null )
        {
            if( address != null )
                w.writeMessage( 2, full, full ? Address2.class : null, address );
        }
    }

    @Override
    public final void writeTo( MessageWriter w, boolean full, Class excludeType ) throws IOException
    {
        // Any other excluded type sends the call to the parent's writeTo, so this class's type
        // number and address are not written.
        if( excludeType == null || excludeType.equals( PlaceDetailsResponse.class ) )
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
        switch( fieldNumber )
        {
            case 2:
                address = (Address2) r.readMessage( messageFactory );
                return true;

            default:
                // Unlike the other messages, unknown numbers go on to GeoResponse, so the parent's
                // fields can be read through this class.
                return super.readField( r, messageFactory, fieldNumber );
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
        s.writeText( "PlaceDetailsResponse{" );

        if( stateProvider.isReady() )
        {
            s.writeText( "..}" );
            return;
        }

        super.appendTo( s, stateProvider );
        s.writeText( ", " );

        StateQuery q = stateProvider.field( 2 );
        // The address is shown unless the provider hides field 2. A null address appears only when
        // the provider asks for nulls.
        if( !q.isHidden() && ( address != null || q.showsNull() ) )
        {
            s.buffer.append( "address" );
            s.writeText( "=" );
            // A null address prints "null". A collapsed field prints "{..}". Otherwise the address
            // describes itself with a nested provider.
            if( address == null )
                s.writeText( "null" );
            else if( !q.isCollapsed() )
                address.describeTo( s, q.nested( 25 ) );
            else
                s.writeText( "{..}" );
        }

        s.writeText( "}" );
    }

    @Override
    public final String toString()
    {
        MessageEnvelope envelope = new MessageEnvelope( this, 4 );
        // Value unused.
        int marker = MessageSupport.MARKER;
        return Logger.format( envelope );
    }
}
