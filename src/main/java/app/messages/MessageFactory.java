/*
 * Maps a numeric type code to a fresh message instance, so a caller holding only an integer can
 * get an empty object of the matching message class. The code is fixed at construction and create
 * switches on it each time it is called, returning a new object on every call. Codes 0 to 28 each
 * pick one class. Any other value, including negative numbers and anything above 28, falls to
 * default and yields a HeatmapResponse. Code 3 is the only branch that sets fields after
 * construction.
 */
package app.messages;

import app.proto3.Message2;
import app.proto3.MessageCreator;

public final class MessageFactory implements MessageCreator {
    public final int type;

    public MessageFactory(int type) {
        this.type = type;
    }

    @Override
    public final Message2 create() {
        switch (this.type) {
            case 0:
                return new DriverProperties();
            case 1:
                return new DriverRecentOrdersResponse();
            case 2:
                return new DriverSession();
            case 3:
                DriverShiftMessage driverShiftMessage = new DriverShiftMessage();
                // Both counters are zeroed explicitly before the instance is returned; the other
                // branches hand back whatever their constructors leave.
                driverShiftMessage.availableForJob = 0;
                driverShiftMessage.busy = 0;
                return driverShiftMessage;
            case 4:
                return new DriverStatisticsAggregation();
            case 5:
                return new DriverStatistics();
            case 6:
                return new DriverSubscriptionInfo();
            case 7:
                return new DriverSubscriptionPlanInfo();
            case 8:
                return new DriverUnpaidReportMessage();
            case 9:
                return new DriverWithEstimation();
            case 10:
                return new EndViewOrderMessage();
            case 11:
                return new EstimateTripRequest();
            case 12:
                return new EstimateTripResponse();
            case 13:
                return new Estimation();
            case 14:
                return new EstimationLeg();
            case 15:
                return new EstimationTripRouteRequest();
            case 16:
                return new EstimationTripRouteResponse();
            case 17:
                // ExtendedTariff is the only class built with a constructor argument here, and it
                // gets 0.
                return new ExtendedTariff(0);
            case 18:
                return new FavoriteAddress();
            case 19:
                return new FinishPointRadarMessage();
            case 20:
                return new FixedPriceFareDescription();
            case 21:
                return new FixedPriceFaresListRequest();
            case 22:
                return new FixedPriceFaresListResponse();
            case 23:
                return new FixedPriceFaresRequest();
            case 24:
                return new FixedPriceFaresResponse();
            case 25:
                return new FoundDriver();
            case 26:
                return new FoundDriversMessage();
            case 27:
                return new FoundPassenger();
            case 28:
                return new HeatmapRequest();
            default:
                // Default branch: 29 lands here, and so does any other unlisted value, such as -1
                // or 500.
                return new HeatmapResponse();
        }
    }
}
