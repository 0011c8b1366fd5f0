/*
 * Pairs an EntityId with an arbitrary nested Message2, and both parts are required. writeTo checks
 * each part for null before writing it, and throws MissingFieldException when one is missing.
 * readField reads field 1 as the id and field 2 as any message built through the given factory.
 * describeTo prints both through a TextFieldPrinter.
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
import app.core3.TextFieldPrinter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.util.StringUtils;

public final class IdentifiedMessageEntry implements Message2
{
    /**
     * Required. It is read from field 1 and cast to EntityId.
     */
    public EntityId messageId;

    /**
     * Required. It can be any Message2, so no declared class is passed when it is written.
     */
    public Message2 message;

    // // // // // Message writing/reading methods.

    @Override
    public final int getId()
    {
        return 684;
    }

    @Override
    public final void writeTo( MessageWriter w, boolean full, Class excludeType ) throws IOException
    {
        // Because the class is final, only a null or matching excludeType is accepted.
        if( excludeType == null || excludeType.equals( IdentifiedMessageEntry.class ) )
        {
            w.writeUInt( 1, getId() );
        }
        else
        {
            // An unrelated excluded type makes the write fail at once, before any field is
            // written.
            throw new RuntimeException( StringUtils.concat( String.valueOf( IdentifiedMessageEntry.class ), " does not extends ", String.valueOf( excludeType ) ) );
        }

        // At this point excludeType is null or this class, so clearing it means both fields are
        // always written.
        if( excludeType == null || excludeType.equals( IdentifiedMessageEntry.class ) )
            excludeType = null;

        if( excludeType == null )
        {
            // messageId is checked and written before message is checked. A missing message
            // therefore fails after the id has already gone to the writer.
            if( messageId == null )
                throw new MissingFieldException( "IdentifiedMessageEntry", "messageId" );
            // In full mode the declared class EntityId is passed along. Otherwise null is passed.
            w.writeMessage( 1, full, full ? EntityId.class : null, messageId );
            if( message == null )
                throw new MissingFieldException( "IdentifiedMessageEntry", "message" );
            if( full )
            {
                // Value unused.
                int marker = MessageSupport.MARKER;
            }
            // Null is passed in place of a declared class whether or not full is set, because the
            // nested message's type varies.
            w.writeMessage( 2, full, null, message );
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
    public final boolean readField( MessageReader r, ExpandablePanel messageFactory, int fieldNumber )
    {
        switch( fieldNumber )
        {
            case 1:
                // The cast assumes the factory builds an EntityId for field 1. Any other type
                // throws ClassCastException.
                messageId = (EntityId) r.readMessage( messageFactory );
                return true;
            case 2:
                // No cast is needed here, since any message type the factory produces is accepted.
                message = r.readMessage( messageFactory );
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
        // Both fields must be non-null, which matches the two MissingFieldException checks in
        // writeTo.
        return messageId != null && message != null;
    }

    @Override
    public final void describeTo( MessageBuilder s, StateProvider stateProvider )
    {
        s.writeText( "IdentifiedMessageEntry{" );

        if( stateProvider.isReady() )
        {
            s.writeText( "..}" );
            return;
        }

        // The printer writes each field according to the provider's per-field settings, and the
        // starred names mark the required ones.
        TextFieldPrinter f = new TextFieldPrinter( s, stateProvider );

        f.printMessage( 1, "messageId*", messageId );
        f.printMessage( 2, "message*", message );

        s.writeText( "}" );
    }

    @Override
    public final String toString()
    {
        MessageDispatcher sequence = new MessageDispatcher(this, 30);
        // Value unused.
        int marker = MessageSupport.MARKER;
        return Logger.format( sequence );
    }
}
