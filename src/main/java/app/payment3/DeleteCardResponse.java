/*
 * Carries the outcome of a card deletion as one required enum field. On writing, the enum's code
 * goes out as signed field 2 after the type number. On reading, the code is mapped back to a
 * DeleteCardResult. isPresent reports whether that mapping succeeded. describeTo and toString give
 * a text form for logs.
 */
package app.payment3;

import app.logging.Logger;
import app.helper.MessageWriter;
import java.io.IOException;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.state2.StateQuery;
import app.text.format.MessageBuilder;
import app.util.StringUtils;

public final class DeleteCardResponse implements Message2
{
    /**
     * Required. writeTo throws when it is null, and isPresent reports false.
     */
    public DeleteCardResult result;

    // // // // // Message writing/reading methods.

    @Override
    public final int getId()
    {
        return 181;
    }

    @Override
    public final void writeTo( MessageWriter w, boolean full, Class excludeType ) throws IOException
    {
        // This class has no subclasses to hand off to, so only a null or matching excludeType can
        // write anything.
        if( excludeType == null || excludeType.equals( DeleteCardResponse.class ) )
        {
            w.writeUInt( 1, getId() );
        }
        else
        {
            // Any other excluded type is rejected with an exception that names both classes.
            throw new RuntimeException( StringUtils.concat( String.valueOf( DeleteCardResponse.class ), " does not extends ", String.valueOf( excludeType ) ) );
        }

        // After the check above, excludeType is always null or this class, so it is cleared and
        // the fields below are always written.
        if( excludeType == null || excludeType.equals( DeleteCardResponse.class ) )
            excludeType = null;

        if( excludeType == null )
        {
            // The required field is checked before anything is written for it. A null value raises
            // MissingFieldException after the type number has already been written.
            if( result == null )
                throw new MissingFieldException( "DeleteCardResponse", "result" );
            // The enum's code is written as a signed integer, so ERROR's -1 goes out as a negative
            // value.
            w.writeSInt( 2, result.code );
        }
    }

    @Override
    public final void mergeFrom( MessageReader r, ExpandablePanel messageFactory ) throws MessageException
    {
        MessageSupport.merge( this, r, messageFactory );
    }

    /**
     * Read field value for the message.
     */
    @Override
    public final boolean readField( MessageReader r, ExpandablePanel messageFactory, int fieldNumber ) throws MessageException
    {
        switch( fieldNumber )
        {
            case 2:
                final int code = r.readInt();
                // Maps the read code back to a constant: -1 gives ERROR, 0 gives OK, and 1 gives
                // CARD_HAS_ACTIVE_PAYMENTS. Any other code, for example 5, leaves result null, and
                // isPresent then returns false.
                result = code != -1 ? code != 0 ? code != 1 ? null : DeleteCardResult.CARD_HAS_ACTIVE_PAYMENTS : DeleteCardResult.OK : DeleteCardResult.ERROR;
                return true;

            default:
                return false;
        }
    }

    @Override
    public final MessageBuilder describe( MessageBuilder s )
    {
        MessageSupport.describe( this, s );
        return s;
    }

    /**
     * Checks that all required fields are present.
     */
    @Override
    public final boolean isPresent()
    {
        // The only required field is result, so the message counts as complete exactly when the
        // code was one of the three known values.
        return result != null;
    }

    @Override
    public final void describeTo( MessageBuilder s, StateProvider stateProvider )
    {
        s.writeText( "DeleteCardResponse{" );

        if( stateProvider.isReady() )
        {
            s.writeText( "..}" );
            return;
        }

        StateQuery q = stateProvider.field( 2 );
        if( !q.isHidden() )
        {
            // The asterisk after the name marks a required field, in the same way as the other
            // messages' descriptions.
            s.buffer.append( "result*" );
            s.writeText( "=" );
            if( q.isCollapsed() )
                s.writeText( "{..}" );
            else
                s.writeValue( result );
        }

        s.writeText( "}" );
    }

    @Override
    public final String toString()
    {
        TypedMessageWriter logger = new TypedMessageWriter( this, 23 );
        // Value unused.
        int marker = MessageSupport.MARKER;
        return Logger.format( logger );
    }
}
