/*
 * Maps a fixed integer index to a fresh, empty message instance, so a table of factories can
 * produce one object per message kind before decoding into it.
 */
package app.payment3;

import app.proto3.Message2;
import app.proto3.MessageCreator;

public final class MessageFactory implements MessageCreator
{
    /**
     * Fixed at construction; create switches on it on every call.
     */
    public final int type;
    
    public MessageFactory(final int type)
    {
        this.type = type;
    }
    
    @Override
    public final Message2 create()
    {
        // Each call returns a newly constructed object. Indices 0 to 28 each select one specific
        // class.
        switch (type)
        {
            case 0:
                return new Fee();
            case 1:
                return new FeeValue();
            case 2:
                return new GeneralOperationResponse();
            case 3:
                return new GenerateFollowLinkRequest();
            case 4:
                return new GenerateFollowLinkResponse();
            case 5:
                return new Address2();
            case 6:
                return new Area();
            case 7:
                return new Circle();
            case 8:
                return new Distance();
            case 9:
                return new Location2();
            case 10:
                return new Place();
            case 11:
                return new Point2();
            case 12:
                return new Polygon();
            case 13:
                return new RegionMessage();
            case 14:
                return new RouteMessage();
            case 15:
                return new RouteLeg();
            case 16:
                return new Span();
            case 17:
                return new SquareMessage();
            case 18:
                return new Waypoint();
            case 19:
                return new GeoApiRequest();
            case 20:
                return new GeoResponse();
            case 21:
                return new GeocodeRequest();
            case 22:
                return new GeocodeResponse();
            case 23:
                return new GoPayAccountRequestData();
            case 24:
                return new GoPayAccountResponse();
            case 25:
                return new GoPayPaymentRequest();
            case 26:
                return new GoPayPaymentResponse();
            case 27:
                return new IdentifiedMessageEntry();
            case 28:
                return new InitializeRequest();
            // Every other value, including 29, negatives and larger numbers, falls through here,
            // so a wrong index yields an InitializeResponse rather than an error.
            default:
                return new InitializeResponse();
        }
    }
}
