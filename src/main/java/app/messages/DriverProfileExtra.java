/*
 * Carries a driver's profile settings as message 405: company and document data, geocoding
 * options, enum settings, limits, feature switches and payment details. writeFields checks the cls
 * argument, writes the id, then emits the fields in ascending field-number order. It throws
 * MissingFieldException for each of the eleven fields that isComplete also requires. Optional
 * reference fields are skipped when null, and primitive ones when they hold false or zero.
 * readField stores one numbered field per call, appending to lists for repeated fields and mapping
 * integer codes back to enum constants.
 */
package app.messages;

import app.util.StringUtils;
import app.core3.TextFieldPrinter;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.Currency2;
import app.payment3.EntityId;
import app.payment3.GeoService;
import app.payment3.Location2;
import app.payment3.ProfileDocument;
import app.payment3.UnitSystem;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;
import java.util.ArrayList;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;

public final class DriverProfileExtra implements Message2 {

    /**
     * Repeated fields stay null until the first element is read, then grow by one entry per
     * occurrence; writeFields writes nothing for a null or empty list.
     */
    public ArrayList<ProfileDocument> companyDocuments;
    public Boolean                    requiredDriverPicture;
    public Boolean                    requiredCarPicture;
    public String                     companyName;
    public String                     geocodeSource;
    public String                     geocodeLanguage;
    public ArrayList<Tariff>          tariffs;
    public String                     geocodeRegion;
    public ApiEnvironment             serviceSpace;
    public UnitSystem                 measurement;
    public ReviewStatus               payoutStatus;
    public Currency2                  currency;
    /**
     * Primitive flags and counters have no unset state, so false or zero is never written and an
     * absent field reads back as that default.
     */
    public boolean                    alwaysAllowJobs;
    public Long                       maxWorkingRadius;
    public Boolean                    radarSupport;
    public Location2                  lastLocation;
    public long                       debugLocationsUntil;
    public boolean                    canSendCredits;
    public ArrayList<DriverFlag>      debugTraps;
    public long                       minimumBalanceAmountForJobs;
    public Boolean                    heatmapSupport;
    public ArrayList<GeoService>      usePlatformGeoServices;
    public String                     emergencyPhone;
    public int                        maxWaypointsCount;
    public boolean                    stripeConnectEnabled;
    public boolean                    stripeConnectOnboardingCompleted;
    public ArrayList<EntityId>        paymentGatewayIds;
    public Boolean                    canChangeProfile;
    public Long                       timeZoneOffset;

    @Override
    public boolean isComplete() {
        // True only when all eleven required fields are non-null; these are exactly the fields
        // whose absence makes writeFields throw.
        return companyName != null && measurement != null && currency != null && canChangeProfile != null && timeZoneOffset != null && requiredDriverPicture != null && requiredCarPicture != null && serviceSpace != null && maxWorkingRadius != null && radarSupport != null && heatmapSupport != null;
    }

    @Override
    public int getId() {
        return 405;
    }

    @Override
    public void mergeFrom(MessageReader reader, ExpandablePanel registry) throws MessageException {
        MessageSupport.mergeMessage(this, reader, registry);
    }

    @Override
    public MessageBuilder writeTo(MessageBuilder builder) {
        MessageSupport.appendMessage(this, builder);
        return builder;
    }

    @Override
    public void writeFields(MessageWriter writer, boolean saveSpace, Class cls) throws IOException {
        // A non-null cls must be this exact class or a RuntimeException is raised; when it
        // matches, it is cleared so the fields below are written.
        if ((cls != null) && !cls.equals(DriverProfileExtra.class))
            throw new RuntimeException(StringUtils.concat(String.valueOf(DriverProfileExtra.class), " does not extends ", String.valueOf(cls)));
        // The id 405, the same value getId returns, goes out under field number 1 before any
        // field, so it is already written if a required field later turns out to be missing.
        writer.writeInt(1, 405);
        if ((cls != null) && cls.equals(DriverProfileExtra.class))
            cls = null;
        if (cls != null)
            return;
        // Required strings are checked for null only; an empty company name is written as is.
        if (companyName != null)
            writer.writeString(2, companyName);
        else
            throw new MissingFieldException("DriverProfileExtra", "companyName");
        if (geocodeSource != null)
            writer.writeString(11, geocodeSource);
        if (geocodeLanguage != null)
            writer.writeString(12, geocodeLanguage);
        if (geocodeRegion != null)
            writer.writeString(13, geocodeRegion);
        if (measurement != null)
            writer.writeEnum(14, measurement.code);
        else
            throw new MissingFieldException("DriverProfileExtra", "measurement");
        if (currency != null)
            writer.writeEnum(15, currency.code);
        else
            throw new MissingFieldException("DriverProfileExtra", "currency");
        // Nested messages carry their declared class only when saveSpace is set; otherwise null is
        // passed.
        if (lastLocation != null) {
            Message2 message2 = lastLocation;
            writer.writeMessage(19, saveSpace, saveSpace ? Location2.class : null, message2);
        }
        if (paymentGatewayIds != null) {
            // Each list element is written as its own field 21 entry in list order, so reading
            // appends the entries back in the same order.
            for(Message2 message2 : paymentGatewayIds)
                writer.writeMessage(21, saveSpace, saveSpace ? EntityId.class : null, message2);
        }
        if (canChangeProfile != null)
            writer.writeBool(22, canChangeProfile);
        else
            throw new MissingFieldException("DriverProfileExtra", "canChangeProfile");
        if (timeZoneOffset != null)
            writer.writeLong(24, timeZoneOffset);
        else
            throw new MissingFieldException("DriverProfileExtra", "timeZoneOffset");
        if (companyDocuments != null) {
            for(Message2 message2 : companyDocuments)
                writer.writeMessage(25, saveSpace, saveSpace ? ProfileDocument.class : null, message2);
        }
        if (requiredDriverPicture != null)
            writer.writeBool(26, requiredDriverPicture);
        else
            throw new MissingFieldException("DriverProfileExtra", "requiredDriverPicture");
        if (requiredCarPicture != null)
            writer.writeBool(27, requiredCarPicture);
        else
            throw new MissingFieldException("DriverProfileExtra", "requiredCarPicture");
        if (tariffs != null) {
            for(Message2 message2 : tariffs)
                writer.writeMessage(28, saveSpace, saveSpace ? Tariff.class : null, message2);
        }
        if (serviceSpace != null)
            writer.writeEnum(29, serviceSpace.value);
        else
            throw new MissingFieldException("DriverProfileExtra", "serviceSpace");
        // payoutStatus is optional, so an unknown code that was read back as null is simply left
        // off.
        if (payoutStatus != null)
            writer.writeEnum(30, payoutStatus.code);
        // Written only when true, as are canSendCredits and the flags at fields 42 and 43.
        if (alwaysAllowJobs)
            writer.writeBool(31, alwaysAllowJobs);
        if (maxWorkingRadius != null)
            writer.writeLong(32, maxWorkingRadius);
        else
            throw new MissingFieldException("DriverProfileExtra", "maxWorkingRadius");
        if (radarSupport != null)
            writer.writeBool(33, radarSupport);
        else
            throw new MissingFieldException("DriverProfileExtra", "radarSupport");
        // debugLocationsUntil and minimumBalanceAmountForJobs go out only when non-zero, so a real
        // zero cannot be told apart from an absent value.
        if (debugLocationsUntil != 0L)
            writer.writeLong(34, debugLocationsUntil);
        if (canSendCredits)
            writer.writeBool(35, canSendCredits);
        if (debugTraps != null) {
            // Null entries, which readField produces for unrecognised codes, are skipped so the
            // list is written without gaps.
            for(DriverFlag flag : debugTraps) {
                if (flag != null)
                    writer.writeEnum(36, flag.code);
            }
        }
        if (minimumBalanceAmountForJobs != 0L)
            writer.writeLong(37, minimumBalanceAmountForJobs);
        if (heatmapSupport != null)
            writer.writeBool(38, heatmapSupport);
        else
            throw new MissingFieldException("DriverProfileExtra", "heatmapSupport");
        if (usePlatformGeoServices != null) {
            // Null services are dropped rather than written.
            for(GeoService service : usePlatformGeoServices) {
                if (service != null)
                    writer.writeEnum(39, service.value);
            }
        }
        if (emergencyPhone != null)
            writer.writeString(40, emergencyPhone);
        // maxWaypointsCount is the only int field; like the longs, it is omitted when zero.
        if (maxWaypointsCount != 0)
            writer.writeInt(41, maxWaypointsCount);
        if (stripeConnectEnabled)
            writer.writeBool(42, stripeConnectEnabled);
        if (stripeConnectOnboardingCompleted)
            writer.writeBool(43, stripeConnectOnboardingCompleted);
    }

    @Override
    public void appendDebugString(MessageBuilder builder, StateProvider state) {
        builder.writeText("DriverProfileExtra{");
        // A ready state collapses the output to DriverProfileExtra{..} with no field values.
        if (state.isReady()) {
            builder.writeText("..}");
            return;
        }
        var printer = new TextFieldPrinter(builder, state);
        // Labels ending in an asterisk mark the fields that isComplete requires.
        printer.printString(2, "companyName*", companyName);
        printer.printString(11, "geocodeSource", geocodeSource);
        printer.printString(12, "geocodeLanguage", geocodeLanguage);
        printer.printString(13, "geocodeRegion", geocodeRegion);
        printer.printValue(measurement, 14, "measurement*");
        printer.printValue(currency, 15, "currency*");
        printer.printMessage(19, "lastLocation", lastLocation);
        // Lists are printed through the message-list and enum-list helpers rather than one element
        // at a time here.
        printer.printMessageList(21, "paymentGatewayIds", paymentGatewayIds);
        printer.printValue(canChangeProfile, 22, "canChangeProfile*");
        printer.printValue(timeZoneOffset, 24, "timeZoneOffset*");
        printer.printMessageList(25, "companyDocuments", companyDocuments);
        printer.printValue(requiredDriverPicture, 26, "requiredDriverPicture*");
        printer.printValue(requiredCarPicture, 27, "requiredCarPicture*");
        printer.printMessageList(28, "tariffs", tariffs);
        printer.printValue(serviceSpace, 29, "serviceSpace*");
        printer.printValue(payoutStatus, 30, "payoutStatus");
        printer.printValue(alwaysAllowJobs, 31, "alwaysAllowJobs");
        printer.printValue(maxWorkingRadius, 32, "maxWorkingRadius*");
        printer.printValue(radarSupport, 33, "radarSupport*");
        printer.printValue(debugLocationsUntil, 34, "debugLocationsUntil");
        printer.printValue(canSendCredits, 35, "canSendCredits");
        printer.printEnumList(36, "debugTraps", debugTraps);
        printer.printValue(minimumBalanceAmountForJobs, 37, "minimumBalanceAmountForJobs");
        printer.printValue(heatmapSupport, 38, "heatmapSupport*");
        printer.printEnumList(39, "usePlatformGeoServices", usePlatformGeoServices);
        printer.printString(40, "emergencyPhone", emergencyPhone);
        printer.printValue(maxWaypointsCount, 41, "maxWaypointsCount");
        printer.printValue(stripeConnectEnabled, 42, "stripeConnectEnabled");
        printer.printValue(stripeConnectOnboardingCompleted, 43, "stripeConnectOnboardingCompleted");
        builder.writeText("}");
    }

    @Override
    public boolean readField(MessageReader reader, ExpandablePanel registry, int field) throws IOException {
        switch(field) {
        case 2:
            // A repeated occurrence of a single-valued field overwrites the earlier value, so the
            // last one wins.
            companyName = reader.readString();
            break;

        case 11:
            geocodeSource = reader.readString();
            break;

        case 12:
            geocodeLanguage = reader.readString();
            break;

        case 13:
            geocodeRegion = reader.readString();
            break;

        case 14:
            // The raw integer becomes a UnitSystem by its code, which pairs with measurement.code
            // in writeFields.
            measurement = UnitSystem.fromCode(reader.readInt());
            break;

        case 15:
            currency = Currency2.fromCode(reader.readInt());
            break;

        case 19:
            // The registry is handed to the reader for nested messages; a nested message of
            // another type fails the cast with ClassCastException.
            lastLocation = (Location2) reader.readMessage(registry);
            break;

        case 21:
            // The list is created on the first occurrence, so a profile with no gateway ids keeps
            // it null.
            if (paymentGatewayIds == null)
                paymentGatewayIds = new ArrayList<>();
            paymentGatewayIds.add((EntityId) reader.readMessage(registry));
            break;

        case 22:
            canChangeProfile = reader.readBool();
            break;

        case 24:
            timeZoneOffset = reader.readLong();
            break;

        case 25:
            if (companyDocuments == null)
                companyDocuments = new ArrayList<>();
            companyDocuments.add((ProfileDocument) reader.readMessage(registry));
            break;

        case 26:
            requiredDriverPicture = reader.readBool();
            break;

        case 27:
            requiredCarPicture = reader.readBool();
            break;

        case 28:
            if (tariffs == null)
                tariffs = new ArrayList<>();
            tariffs.add((Tariff) reader.readMessage(registry));
            break;

        case 29:
            // Decoded with ApiEnvironment.fromCode, which pairs with serviceSpace.value on the
            // write side.
            serviceSpace = ApiEnvironment.fromCode(reader.readInt());
            break;

        case 30:
            int val30 = reader.readInt();
            // Codes 0 to 3 map to INCOMPLETE, WAITING_FOR_REVIEW, APPROVED and REJECTED; for
            // example, 2 gives APPROVED, and any other code gives null.
            payoutStatus = val30 != 0 ? val30 != 1 ? val30 != 2 ? val30 != 3 ? null : ReviewStatus.REJECTED : ReviewStatus.APPROVED : ReviewStatus.WAITING_FOR_REVIEW : ReviewStatus.INCOMPLETE;
            break;

        case 31:
            alwaysAllowJobs = reader.readBool();
            break;

        case 32:
            maxWorkingRadius = reader.readLong();
            break;

        case 33:
            radarSupport = reader.readBool();
            break;

        case 34:
            debugLocationsUntil = reader.readLong();
            break;

        case 35:
            canSendCredits = reader.readBool();
            break;

        case 36:
            if (debugTraps == null)
                debugTraps = new ArrayList<>();
            // Flags are decoded inline here instead of through a lookup method on DriverFlag.
            int val31 = reader.readInt();
            // Code 0 gives DRIVER_CHANGE_ORDER_STATUS_HANG_TRAP and code 1 gives
            // OBSOLETE_MEMORY_ACTOR_QUEUES_STATE_LOGGING; any other code still adds an entry, but
            // a null one, which writeFields later skips.
            debugTraps.add(val31 != 0 ? val31 != 1 ? null : DriverFlag.OBSOLETE_MEMORY_ACTOR_QUEUES_STATE_LOGGING : DriverFlag.DRIVER_CHANGE_ORDER_STATUS_HANG_TRAP);
            break;

        case 37:
            minimumBalanceAmountForJobs = reader.readLong();
            break;

        case 38:
            heatmapSupport = reader.readBool();
            break;

        case 39:
            if (usePlatformGeoServices == null)
                usePlatformGeoServices = new ArrayList<>();
            // Services are decoded by id, which pairs with service.value on the write side.
            usePlatformGeoServices.add(GeoService.fromId(reader.readInt()));
            break;

        case 40:
            emergencyPhone = reader.readString();
            break;

        case 41:
            maxWaypointsCount = reader.readInt();
            break;

        case 42:
            stripeConnectEnabled = reader.readBool();
            break;

        case 43:
            stripeConnectOnboardingCompleted = reader.readBool();
            break;

        default:
            // Unknown field numbers return false and change nothing.
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return Logger.format(new MessageDispatcher(this, 23));
    }
}
