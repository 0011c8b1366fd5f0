/*
 * Describes a working zone by id, region and optional name, with three repeated lists: obsolete
 * circles, obsolete polygons and stop points. writeTo writes the type number and then the fields
 * in order 1 to 6. Each list element goes out as its own field with the list's number, and
 * MissingFieldException is thrown when the id or region is null. readField rebuilds the lists by
 * appending one element per field read. isPresent checks the two required fields.
 */
package app.payment3;

import app.logging.Logger;
import app.helper.MessageWriter;
import java.io.IOException;
import java.util.ArrayList;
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

public final class WorkingZone implements Message2
{
    /**
     * Required. It is read from and written to field 1.
     */
    public EntityId workingZoneId;

    /**
     * Repeated field 2. It stays null until the first element is read.
     */
    public ArrayList<Circle> obsoleteCircles;

    /**
     * Repeated field 3. It stays null until the first element is read.
     */
    public ArrayList<Polygon> obsoletePolygons;

    public RegionMessage region;

    public LocalizedString name;

    /**
     * Repeated field 6. Elements are written and read back in list order.
     */
    public ArrayList<StopPoint> stopPoints;

    // // // // // Message writing/reading methods.

    @Override
    public final int getId()
    {
        return 783;
    }

    @Override
    public final void writeTo( MessageWriter w, boolean full, Class excludeType ) throws IOException
    {
        // The class is final, so an unrelated excluded type cannot be handled and ends in the
        // exception below.
        if( excludeType == null || excludeType.equals( WorkingZone.class ) )
        {
            w.writeUInt( 1, getId() );
        }
        else
        {
            throw new RuntimeException( StringUtils.concat( String.valueOf( WorkingZone.class ), " does not extends ", String.valueOf( excludeType ) ) );
        }

        if( excludeType == null || excludeType.equals( WorkingZone.class ) )
            excludeType = null;

        if( excludeType == null )
        {
            // The required checks follow field order, so a missing region is found only after
            // fields 1 to 3 have been passed to the writer.
            if( workingZoneId == null )
                throw new MissingFieldException( "WorkingZone", "workingZoneId" );
            w.writeMessage( 1, full, full ? EntityId.class : null, workingZoneId );
            // A null list writes nothing, and so does an empty one. A reader cannot tell the two
            // apart, and both read back as null.
            if( obsoleteCircles != null )
                for( final Circle v : obsoleteCircles )
                {
                    w.writeMessage( 2, full, full ? Circle.class : null, v );
                }
            if( obsoletePolygons != null )
                for( final Polygon v : obsoletePolygons )
                {
                    w.writeMessage( 3, full, full ? Polygon.class : null, v );
                }
            // Region is required. writeTo throws when it is null, and isPresent returns false.
            if( region == null )
                throw new MissingFieldException( "WorkingZone", "region" );
            w.writeMessage( 4, full, full ? RegionMessage.class : null, region );
            // The name is optional and skipped when null.
            if( name != null )
                w.writeMessage( 5, full, full ? LocalizedString.class : null, name );
            // Each stop point is written as a separate field 6 entry. For example, a list of three
            // points produces three field 6 entries.
            if( stopPoints != null )
                for( final StopPoint v : stopPoints )
                {
                    w.writeMessage( 6, full, full ? StopPoint.class : null, v );
                }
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
                workingZoneId = (EntityId) r.readMessage( messageFactory );
                return true;
            case 2:
                // The list is created on the first element. Later elements with the same number
                // are appended, so duplicates are kept.
                if( obsoleteCircles == null )
                    this.obsoleteCircles = new ArrayList<>();
                obsoleteCircles.add( (Circle) r.readMessage( messageFactory ) );
                return true;
            case 3:
                if( obsoletePolygons == null )
                    this.obsoletePolygons = new ArrayList<>();
                obsoletePolygons.add( (Polygon) r.readMessage( messageFactory ) );
                return true;
            case 4:
                // Single-valued fields are replaced each time their number is read, so the last
                // value wins.
                region = (RegionMessage) r.readMessage( messageFactory );
                return true;
            case 5:
                name = (LocalizedString) r.readMessage( messageFactory );
                return true;
            case 6:
                if( stopPoints == null )
                    this.stopPoints = new ArrayList<>();
                stopPoints.add( (StopPoint) r.readMessage( messageFactory ) );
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
        // Only the id and region are required. The name and all three lists may be null.
        return workingZoneId != null && region != null;
    }

    @Override
    public final void describeTo( MessageBuilder s, StateProvider stateProvider )
    {
        s.writeText( "WorkingZone{" );

        if( stateProvider.isReady() )
        {
            s.writeText( "..}" );
            return;
        }

        TextFieldPrinter f = new TextFieldPrinter( s, stateProvider );

        f.printMessage( 1, "workingZoneId*", workingZoneId );
        // The lists are printed as whole fields, in the same number order used for writing.
        f.printList( 2, "obsoleteCircles", obsoleteCircles );
        f.printList( 3, "obsoletePolygons", obsoletePolygons );
        f.printMessage( 4, "region*", region );
        f.printMessage( 5, "name", name );
        f.printList( 6, "stopPoints", stopPoints );

        s.writeText( "}" );
    }

    @Override
    public final String toString()
    {
        MessageEnvelope envelope = new MessageEnvelope( this, 28 );
        // Value unused.
        int marker = MessageSupport.MARKER;
        return Logger.format( envelope );
    }
}
