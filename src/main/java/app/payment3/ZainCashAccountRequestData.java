/*
 * Gives PaymentAccountRequestData its own type number and adds no fields. writeTo writes that
 * number as field 1 and then calls writeFields, which defers to the parent's writeFields.
 * readField claims no field number, and describeTo wraps the parent's description in this class's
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

public final class ZainCashAccountRequestData extends PaymentAccountRequestData
{
    // // // // // Message writing/reading methods.

    @Override
    public final int getId()
    {
        return 1716;
    }

    @Override
    public final void writeFields( MessageWriter w, boolean full, Class excludeType ) throws IOException
    {
        // Excluding exactly this class is turned into no exclusion before the parent writes its
        // fields.
        if( excludeType != null && excludeType.equals( ZainCashAccountRequestData.class ) )
            excludeType = null;

        super.writeFields( w, full, excludeType );
    }

    @Override
    public final void writeTo( MessageWriter w, boolean full, Class excludeType ) throws IOException
    {
        // The type number is written only for no exclusion or this class. Any other excluded type
        // leaves the whole write to the parent's writeTo.
        if( excludeType == null || excludeType.equals( ZainCashAccountRequestData.class ) )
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
        s.writeText( "ZainCashAccountRequestData{" );

        // When isReady is true, only "..}" follows the class name.
        if( stateProvider.isReady() )
        {
            s.writeText( "..}" );
            return;
        }

        // The parent's fields are described before the separator and closing brace.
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
