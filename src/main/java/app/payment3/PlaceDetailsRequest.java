/*
 * Asks for details of a place by its id, with an optional locale and session token. writeTo writes
 * the type number, then the required placeId as field 2, then the optional strings as fields 3 and
 * 4. readField reads them back, and isPresent checks only placeId. describeTo prints all three,
 * and toString uses the default provider.
 */
package app.payment3;

import app.helper.MessageWriter;
import java.io.IOException;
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

public final class PlaceDetailsRequest implements Message2
{
    /**
     * Required. writeTo throws MissingFieldException when it is null, and isPresent returns false.
     */
    public String placeId;

    public String locale;

    public String sessionToken;

    // // // // // Message writing/reading methods.

    @Override
    public final int getId()
    {
        return 672;
    }

    @Override
    public final void writeTo( MessageWriter w, boolean full, Class excludeType ) throws IOException
    {
        // The class is final, so an excludeType that is neither null nor this class cannot be
        // served.
        if( excludeType == null || excludeType.equals( PlaceDetailsRequest.class ) )
        {
            w.writeUInt( 1, getId() );
        }
        else
        {
            // The exception is thrown before anything is written, including the type number.
            throw new RuntimeException( StringUtils.concat( String.valueOf( PlaceDetailsRequest.class ), " does not extends ", String.valueOf( excludeType ) ) );
        }

        if( excludeType == null || excludeType.equals( PlaceDetailsRequest.class ) )
            excludeType = null;

        if( excludeType == null )
        {
            // placeId is checked after the type number has been written, so a missing id leaves
            // the type number already in the writer.
            if( placeId == null )
                throw new MissingFieldException( "PlaceDetailsRequest", "placeId" );
            w.writeString( 2, placeId );
            // Optional fields are skipped when null, so a reader leaves them null as well.
            if( locale != null )
                w.writeString( 3, locale );
            if( sessionToken != null )
                w.writeString( 4, sessionToken );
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
    public final boolean readField( MessageReader r, ExpandablePanel messageFactory, int fieldNumber ) throws IOException
    {
        // Each case replaces the field, so a repeated number keeps only the last value read.
        switch( fieldNumber )
        {
            case 2:
                placeId = r.readString();
                return true;
            case 3:
                locale = r.readString();
                return true;
            case 4:
                sessionToken = r.readString();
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
        // Only placeId is required. locale and sessionToken may both be null.
        return placeId != null;
    }

    @Override
    public final void describeTo( MessageBuilder s, StateProvider stateProvider )
    {
        s.writeText( "PlaceDetailsRequest{" );

        if( stateProvider.isReady() )
        {
            s.writeText( "..}" );
            return;
        }

        TextFieldPrinter f = new TextFieldPrinter( s, stateProvider );

        // The asterisk in "placeId*" marks the single required field.
        f.printString( 2, "placeId*", placeId );
        f.printString( 3, "locale", locale );
        f.printString( 4, "sessionToken", sessionToken );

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
