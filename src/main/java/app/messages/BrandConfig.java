/*
 * Holds brand-wide booking and sharing settings as message 262 and moves them between public
 * fields, a MessageWriter, a MessageReader and debug text. writeTo emits the header tag and then
 * the fields in ascending number, checking the four required ones as it goes. readField stores one
 * numbered field per call, and appendFields renders a text form. Boxed types mark required values
 * that must be set. Primitive flags default to false and are written only when true, so a false
 * flag and an absent one read back the same.
 */
package app.messages;

import app.core3.TextFieldPrinter;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.EntityId;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import java.io.IOException;

public final class BrandConfig implements Message2 {
    /**
     * Required. It is written as its code, and readField accepts only codes 1 to 3; any other code
     * leaves it null.
     */
    public RequirementLevel creditCardSignUp;

    /**
     * Optional. It is written as a nested message only when non-null.
     */
    public EntityId defaultPaymentGatewayId;

    /**
     * Required. It round-trips through its value on write and ApiEnvironment.fromCode on read.
     */
    public ApiEnvironment serviceSpace;

    /**
     * Boxed so an unset value can be detected: null makes isValid false and makes writeTo throw
     * MissingFieldException.
     */
    public Boolean confirmBookingShowETA;

    /**
     * Boxed and required for the same reason as confirmBookingShowETA; it is written as field 11.
     */
    public Boolean confirmBookingShowCostEstimation;

    /**
     * Primitive flags like this one are emitted only when true. When the stream carries no value
     * they stay false, which is indistinguishable from an explicit false.
     */
    public boolean confirmBookingShowTollRoad;

    public boolean onlyPreOrdersMode;

    public boolean legacyServiceClasses;

    public boolean trackScheduledTime;


    /**
     * The optional strings use field numbers 20 to 24 and are skipped on write when null.
     */
    public String sharePassengerLink;

    public String sharePassengerAppName;

    public String shareDriverLink;

    public String shareDriverAppName;

    public String becomeDriverLink;

    public boolean becomeDriverLinkEnabled;
    /** Whether fare estimates are shown to the passenger (the fare screen shows costs only then). */
    public boolean estimationEnabled;

    /**
     * Checks the same four fields that writeTo insists on, so a valid instance never reaches a
     * MissingFieldException. Example: a config whose stream carried code 7 for creditCardSignUp
     * ends up with null there and is invalid.
     */
    @Override
    public boolean isValid() {
        return creditCardSignUp != null &&
                serviceSpace != null &&
                confirmBookingShowETA != null &&
                confirmBookingShowCostEstimation != null;
    }

    @Override
    public int getId() { return 262; }

    @Override
    public void mergeFrom(MessageReader input, ExpandablePanel extensions) throws MessageException { MessageSupport.mergeFrom(this, input, extensions); }

    @Override
    public MessageBuilder writeDebugTo(MessageBuilder output) {
        MessageSupport.appendDebug(this, output);
        return output;
    }

/**
 * A class argument other than null or BrandConfig.class is rejected before anything is written. A
 * missing required field throws after the header tag and all earlier fields have already reached
 * the writer.
 */
@Override
public void writeTo(MessageWriter output, boolean binary, Class unused) throws IOException {
    Class clazz = null;
    if (unused != null && !unused.equals(BrandConfig.class))
        throw new RuntimeException(StringUtils.concat(String.valueOf(BrandConfig.class), " does not extends ", String.valueOf(unused)));

    output.writeTag(1, 262);

    // After the guard above, clazz can only be null or BrandConfig.class, so the following branch
    // is always taken.
    clazz = unused;
    if (clazz == null || clazz.equals(BrandConfig.class)) {
        clazz = null;

        // creditCardSignUp
        if (creditCardSignUp == null)
            throw new MissingFieldException("BrandConfig", "creditCardSignUp");

        output.writeEnum(2, creditCardSignUp.code);

        // defaultPaymentGatewayId
        if (defaultPaymentGatewayId != null)
            output.writeMessage(3, binary, binary ? EntityId.class : null, defaultPaymentGatewayId);

        // serviceSpace
        if (serviceSpace == null)
            throw new MissingFieldException("BrandConfig", "serviceSpace");

        output.writeEnum(4, serviceSpace.value);

        // confirmBookingShowETA
        if (confirmBookingShowETA == null)
            throw new MissingFieldException("BrandConfig", "confirmBookingShowETA");

        // Field numbers skip from 4 to 10 and from 16 to 20; those gaps are never written or read
        // here.
        output.writeBool(10, confirmBookingShowETA);

        // confirmBookingShowCostEstimation
        if (confirmBookingShowCostEstimation == null)
            throw new MissingFieldException("BrandConfig", "confirmBookingShowCostEstimation");

        output.writeBool(11, confirmBookingShowCostEstimation);

        // confirmBookingShowTollRoad
        if (confirmBookingShowTollRoad) {
            // Only true is written. On reading, an absent field 12 leaves the default false.
            output.writeBool(12, confirmBookingShowTollRoad);
        }

        // onlyPreOrdersMode
        if (onlyPreOrdersMode) {
            output.writeBool(13, onlyPreOrdersMode);
        }

        // legacyServiceClasses
        if (legacyServiceClasses) {
            output.writeBool(14, legacyServiceClasses);
        }

        // trackScheduledTime
        if (trackScheduledTime) {
            output.writeBool(15, trackScheduledTime);
        }

        // estimationEnabled
        if (estimationEnabled) {
            output.writeBool(16, estimationEnabled);
        }

        // sharePassengerLink
        if (sharePassengerLink != null) {
            // Each string is written verbatim under its own number when non-null; an empty string
            // is still written.
            output.writeString(20, sharePassengerLink);
        }

        // sharePassengerAppName
        if (sharePassengerAppName != null) {
            output.writeString(21, sharePassengerAppName);
        }

        // shareDriverLink
        if (shareDriverLink != null) {
            output.writeString(22, shareDriverLink);
        }

        // shareDriverAppName
        if (shareDriverAppName != null) {
            output.writeString(23, shareDriverAppName);
        }

        // becomeDriverLink
        if (becomeDriverLink != null) {
            output.writeString(24, becomeDriverLink);
        }

        // becomeDriverLinkEnabled
        if (becomeDriverLinkEnabled) {
            output.writeBool(25, becomeDriverLinkEnabled);
        }

    }
}

@Override
public void appendFields(MessageBuilder b, StateProvider state) {
    b.writeText("BrandConfig{");

    if (state.isReady()) {
        b.writeText("..}");
        return;
    }

    // The printer shares this builder and state, and each call passes the field number with its
    // label.
    TextFieldPrinter ex = new TextFieldPrinter(b, state);

    // creditCardSignUp
    ex.writeValueField(creditCardSignUp, 2, "creditCardSignUp*");

    // defaultPaymentGatewayId
    ex.writeObjectField(3, "defaultPaymentGatewayId", defaultPaymentGatewayId);

    // serviceSpace
    ex.writeValueField(serviceSpace, 4, "serviceSpace*");

    // confirmBookingShowETA
    ex.writeValueField(confirmBookingShowETA, 10, "confirmBookingShowETA*");

    // confirmBookingShowCostEstimation
    ex.writeValueField(confirmBookingShowCostEstimation, 11, "confirmBookingShowCostEstimation*");

    // confirmBookingShowTollRoad
    ex.writeValueField(confirmBookingShowTollRoad, 12, "confirmBookingShowTollRoad");

    // onlyPreOrdersMode
    ex.writeValueField(onlyPreOrdersMode, 13, "onlyPreOrdersMode");

    // legacyServiceClasses
    ex.writeValueField(legacyServiceClasses, 14, "legacyServiceClasses");

    // trackScheduledTime
    ex.writeValueField(trackScheduledTime, 15, "trackScheduledTime");


    // sharePassengerLink
    ex.writeStringField(20, "sharePassengerLink", sharePassengerLink);


    // sharePassengerAppName
    ex.writeStringField(21, "sharePassengerAppName", sharePassengerAppName);


    // shareDriverLink
    ex.writeStringField(22, "shareDriverLink", shareDriverLink);


    // shareDriverAppName
    ex.writeStringField(23, "shareDriverAppName", shareDriverAppName);


    // becomeDriverLink
    ex.writeStringField(24, "becomeDriverLink", becomeDriverLink);

    // becomeDriverLinkEnabled
    ex.writeValueField(becomeDriverLinkEnabled, 25, "becomeDriverLinkEnabled");

    b.writeText("}");
}
@Override
public boolean readField(MessageReader s, ExpandablePanel extensions, int number) throws IOException {
    switch (number) {
        // creditCardSignUp
        case 2:
            int value = s.readInt();
            // Example: code 2 gives OPTIONAL. Codes outside 1 to 3 do not throw; they set the
            // field to null, which isValid then rejects.
            switch (value) {
                case 1: creditCardSignUp = RequirementLevel.HIDDEN; break;
                case 2: creditCardSignUp = RequirementLevel.OPTIONAL; break;
                case 3: creditCardSignUp = RequirementLevel.REQUIRED; break;
                default: creditCardSignUp = null;
            }
            break;

        // defaultPaymentGatewayId
        case 3:
            // The nested message is cast to EntityId, so a different message type here throws
            // ClassCastException.
            defaultPaymentGatewayId = (EntityId) s.readMessage(extensions);
            break;

        // serviceSpace
        case 4:
            serviceSpace = ApiEnvironment.fromCode(s.readInt());
            break;

        // confirmBookingShowETA
        case 10:
            // The primitive result is autoboxed, so once field 10 has been read this field no
            // longer fails isValid.
            confirmBookingShowETA = s.readBool();
            break;

        // confirmBookingShowCostEstimation
        case 11:
            confirmBookingShowCostEstimation = s.readBool();
            break;

        // confirmBookingShowTollRoad
        case 12:
            confirmBookingShowTollRoad = s.readBool();
            break;

        // onlyPreOrdersMode
        case 13:
            onlyPreOrdersMode = s.readBool();
            break;

        // legacyServiceClasses
        case 14:
            legacyServiceClasses = s.readBool();
            break;

        // trackScheduledTime
        case 15:
            trackScheduledTime = s.readBool();
            break;

        // Field 16 fills estimationEnabled, which writeTo emits only when it is true.
        case 16:
            estimationEnabled = s.readBool();
            break;

        case 20:
            sharePassengerLink = s.readString();
            break;

        case 21:
            sharePassengerAppName = s.readString();
            break;

        case 22:
            shareDriverLink = s.readString();
            break;

        case 23:
            shareDriverAppName = s.readString();
            break;

        case 24:
            becomeDriverLink = s.readString();
            break;

        case 25:
            becomeDriverLinkEnabled = s.readBool();
            break;

        default:
            return false;
    }

    return true;
}

    @Override
    public String toString() { return Logger.format(new MessageDispatcher2(this, 15)); }}
