/*
 * Asks for a wallet's transactions, with two required fields: the wallet's EntityId and a
 * generation number. writeTo writes the type number, then the id as field 2, then the generation
 * as a long in field 3. It throws MissingFieldException as soon as either value is null. readField
 * restores both, and isPresent checks both.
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

public final class WalletTransactionsRequest implements Message2
{
    /**
     * Required. It is read from field 2 as a nested message and cast to EntityId.
     */
    public EntityId walletId;

    /**
     * Boxed so that null can mean "not set". isPresent and writeTo both treat null as missing.
     */
    public Long generation;

    // // // // // Message writing/reading methods.

    @Override
    public final int getId()
    {
        return 962;
    }

    @Override
    public final void writeTo( MessageWriter w, boolean full, Class excludeType ) throws IOException
    {
        // The class is final, so only a null or matching excludeType allows the write.
        if( excludeType == null || excludeType.equals( WalletTransactionsRequest.class ) )
        {
            w.writeUInt( 1, getId() );
        }
        else
        {
            throw new RuntimeException( StringUtils.concat( String.valueOf( WalletTransactionsRequest.class ), " does not extends ", String.valueOf( excludeType ) ) );
        }

        if( excludeType == null || excludeType.equals( WalletTransactionsRequest.class ) )
            excludeType = null;

        if( excludeType == null )
        {
            // walletId is checked before generation, so a missing generation is found only after
            // the id has been written.
            if( walletId == null )
                throw new MissingFieldException( "WalletTransactionsRequest", "walletId" );
            w.writeMessage( 2, full, full ? EntityId.class : null, walletId );
            // This check must come before writeLong, which unboxes generation and would otherwise
            // fail with a NullPointerException.
            if( generation == null )
                throw new MissingFieldException( "WalletTransactionsRequest", "generation" );
            // The boxed value is unboxed here. For example, a generation of 42 is written as the
            // long 42.
            w.writeLong( 3, generation );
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
                // The cast assumes field 2 holds an EntityId. Any other message type from the
                // factory throws ClassCastException.
                walletId = (EntityId) r.readMessage( messageFactory );
                return true;
            case 3:
                generation = r.readLong();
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
        // Both fields must be set, matching the two required checks in writeTo.
        return walletId != null && generation != null;
    }

    @Override
    public final void describeTo( MessageBuilder s, StateProvider stateProvider )
    {
        s.writeText( "WalletTransactionsRequest{" );

        if( stateProvider.isReady() )
        {
            s.writeText( "..}" );
            return;
        }

        TextFieldPrinter f = new TextFieldPrinter( s, stateProvider );

        f.printMessage( 2, "walletId*", walletId );
        // Both fields carry an asterisk because both are required.
        f.printLong( generation, 3, "generation*" );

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
