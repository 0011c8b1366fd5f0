/*
 * Holds a postal address built around a required Point2 and serializes it as message type 25.
 * readFrom passes the object to MessageSupport.read, and readField maps each tag number to one
 * field. write emits the type id and then every non-null field in ascending tag order. describe
 * and toString render a text form through TextFieldPrinter. Only point is required, as both
 * hasRequiredFields and write check; every other tagged field is optional and is left out when
 * null. The *_TAG constants tie write, readField and describe together, so a tag change must be
 * made in all three.
 */
package app.payment3;

import app.helper.MessageWriter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.core3.TextFieldPrinter;
import app.util.StringUtils;

public final class Address2 implements Message2 {
    /**
     * Type id that write emits ahead of the fields and getId returns; the field tags below run
     * from 2 to 19 with no gaps.
     */
    public static final int ID = 25;
    public static final int POINT_TAG = 2;
    public static final int HOUSE_NUMBER_TAG = 3;
    public static final int STREET_TAG = 4;
    public static final int SUB_LOCALITY_TAG = 5;
    public static final int LOCALITY_TAG = 6;
    public static final int CITY_TAG = 7;
    public static final int DISTRICT_TAG = 8;
    public static final int PROVINCE_TAG = 9;
    public static final int COUNTRY_TAG = 10;
    public static final int POST_CODE_TAG = 11;
    public static final int COUNTRY_CODE_TAG = 12;
    public static final int REFERENCE_ID_TAG = 13;
    public static final int POI_NAME_TAG = 14;
    public static final int BOUNDS_TAG = 15;
    public static final int VIEW_PORT_TAG = 16;
    public static final int PREMISE_TAG = 17;
    public static final int FORMATTED_ADDRESS_TAG = 18;
    public static final int PLACE_ID_TAG = 19;

    // 2. Point | RELEVANT +
    public Point2 point;

    /**
     * The place's display title and subtitle, as the cancel-order screen's support e-mail reads
     * them; this version's message doesn't carry them, so they stay null unless set.
     */
    public String title;
    public String subtitle;

    // 3. HouseNumber | OPTIONAL
    public String houseNumber;

    // 4. Street | OPTIONAL
    public String street;

    // 5. SubLocality | OPTIONAL
    public String subLocality;

    // 6. Locality | OPTIONAL
    public String locality;

    // 7. City | OPTIONAL
    public String city;

    // 8. District | OPTIONAL
    public String district;

    // 9. Province | OPTIONAL
    public String province;

    // 10. Country | OPTIONAL
    public String country;

    // 11. PostCode | OPTIONAL
    public String postCode;

    // 12. CountryCode | OPTIONAL
    public String countryCode;

    // 13. ReferenceId | OPTIONAL
    public EntityId referenceId;

    // 14. POIName | OPTIONAL
    public String poiName;

    // 15. Bounds | OPTIONAL
    public SquareMessage bounds;

    // 16. ViewPort | OPTIONAL
    public SquareMessage viewPort;

    // 17. Premise | OPTIONAL
    public String premise;

    // 18. FormattedAddress | OPTIONAL
    public String formattedAddress;

    // 19. PlaceId | OPTIONAL
    public String placeId;

    public Address2() {}

    /**
     * Sets only the required point and leaves every optional field null, which is already enough
     * for write to succeed.
     */
    public Address2(Point2 point) {
        this.point = point;
    }

    @Override
    public final boolean hasRequiredFields() {
        // Mirrors the check in write: when this returns false, write throws MissingFieldException
        // for point.
        return point != null;
    }

    @Override
    public final int getId() {
        return Address2.ID;
    }

    @Override
    public final void readFrom(MessageReader mr, ExpandablePanel er) throws MessageException {
        MessageSupport.read(this, mr, er);
    }

    @Override
    public final MessageBuilder appendTo(MessageBuilder mb) {
        MessageSupport.append(this, mb);
        return mb;
    }

    @Override
    public final void write(MessageWriter mw, boolean explicit, Class baseClass) throws IOException {
        // A null baseClass or Address2 itself means the full message is written. Any other class
        // is rejected, because Address2 is final and has no superclass message whose fields could
        // be written instead.
        if (baseClass == null || baseClass.equals(Address2.class)) {
            baseClass = null;
        } else {
            throw new RuntimeException(StringUtils.concat(
                    String.valueOf(Address2.class), " does not extends ", String.valueOf(baseClass)));
        }
        // The type id goes out before any field. A MissingFieldException thrown below therefore
        // comes after the id, and any earlier fields, are already in mw.
        mw.writeTypeId(1, ID);
        if (baseClass == null) {
            // One Object local is reused for every field and is cast back to the field's own type
            // at each write call.
            Object a;
            a = point;
            if (a != null) {
                // With explicit set, the Point2 class is passed to the writer along with the
                // value; otherwise null is passed in its place.
                mw.writeMessage(Address2.POINT_TAG, explicit, explicit ? Point2.class : null, (Point2)a);
            } else {
                // point is the only field whose absence stops serialization.
                throw new MissingFieldException("Address", "point");
            }
            // Each optional field below is written only when it is non-null. An empty string is
            // still sent, while null is omitted.
            a = houseNumber;
            if (a != null) {
                mw.writeString(Address2.HOUSE_NUMBER_TAG, (String)a);
            }
            a = street;
            if (a != null) {
                mw.writeString(Address2.STREET_TAG, (String)a);
            }
            a = subLocality;
            if (a != null) {
                mw.writeString(Address2.SUB_LOCALITY_TAG, (String)a);
            }
            a = locality;
            if (a != null) {
                mw.writeString(Address2.LOCALITY_TAG, (String)a);
            }
            a = city;
            if (a != null) {
                mw.writeString(Address2.CITY_TAG, (String)a);
            }
            a = district;
            if (a != null) {
                mw.writeString(Address2.DISTRICT_TAG, (String)a);
            }
            a = province;
            if (a != null) {
                mw.writeString(Address2.PROVINCE_TAG, (String)a);
            }
            a = country;
            if (a != null) {
                mw.writeString(Address2.COUNTRY_TAG, (String)a);
            }
            a = postCode;
            if (a != null) {
                mw.writeString(Address2.POST_CODE_TAG, (String)a);
            }
            a = countryCode;
            if (a != null) {
                mw.writeString(Address2.COUNTRY_CODE_TAG, (String)a);
            }
            a = referenceId;
            if (a != null) {
                // referenceId, bounds and viewPort are nested messages and follow the same
                // explicit rule as point.
                mw.writeMessage(Address2.REFERENCE_ID_TAG, explicit, explicit ? EntityId.class : null, (EntityId)a);
            }
            a = poiName;
            if (a != null) {
                mw.writeString(Address2.POI_NAME_TAG, (String)a);
            }
            a = bounds;
            if (a != null) {
                mw.writeMessage(Address2.BOUNDS_TAG, explicit, explicit ? SquareMessage.class : null, (SquareMessage)a);
            }
            a = viewPort;
            if (a != null) {
                mw.writeMessage(Address2.VIEW_PORT_TAG, explicit, explicit ? SquareMessage.class : null, (SquareMessage)a);
            }
            a = premise;
            if (a != null) {
                mw.writeString(Address2.PREMISE_TAG, (String)a);
            }
            a = formattedAddress;
            if (a != null) {
                mw.writeString(Address2.FORMATTED_ADDRESS_TAG, (String)a);
            }
            a = placeId;
            if (a != null) {
                mw.writeString(Address2.PLACE_ID_TAG, (String)a);
            }
        }
    }

    @Override
    public final void describe(MessageBuilder mb, StateProvider p) {
        mb.writeText("Address{");

        // When the provider reports ready, only the short form Address{..} is written and no field
        // is read.
        if (p.isReady()) {
            mb.writeText("..}");
            return;
        }

        // Each print call passes the field's tag along with its name and value. The trailing *
        // marks the required point.
        TextFieldPrinter t = new TextFieldPrinter(mb, p);
        t.printMessage(Address2.POINT_TAG, "point*", point);
        t.printString(Address2.HOUSE_NUMBER_TAG, "houseNumber", houseNumber);
        t.printString(Address2.STREET_TAG, "street", street);
        t.printString(Address2.SUB_LOCALITY_TAG, "subLocality", subLocality);
        t.printString(Address2.LOCALITY_TAG, "locality", locality);
        t.printString(Address2.CITY_TAG, "city", city);
        t.printString(Address2.DISTRICT_TAG, "district", district);
        t.printString(Address2.PROVINCE_TAG, "province", province);
        t.printString(Address2.COUNTRY_TAG, "country", country);
        t.printString(Address2.POST_CODE_TAG, "postCode", postCode);
        t.printString(Address2.COUNTRY_CODE_TAG, "countryCode", countryCode);
        t.printMessage(Address2.REFERENCE_ID_TAG, "referenceId", referenceId);
        t.printString(Address2.POI_NAME_TAG, "poiName", poiName);
        t.printMessage(Address2.BOUNDS_TAG, "bounds", bounds);
        t.printMessage(Address2.VIEW_PORT_TAG, "viewPort", viewPort);
        t.printString(Address2.PREMISE_TAG, "premise", premise);
        t.printString(Address2.FORMATTED_ADDRESS_TAG, "formattedAddress", formattedAddress);
        t.printString(Address2.PLACE_ID_TAG, "placeId", placeId);
        mb.writeText("}");
    }

    @Override
    public final boolean readField(MessageReader mr, ExpandablePanel er, int tag) throws IOException {
        // A repeated tag overwrites the earlier value, so the last occurrence wins. A tag not
        // listed here falls through to return false.
        switch (tag) {
        case 2:
            // The result of readMessage is cast, so a different message type under tag 2 fails
            // with ClassCastException.
            point = (Point2)mr.readMessage(er);
            return true;
        case 3:
            houseNumber = mr.readString();
            return true;
        case 4:
            street = mr.readString();
            return true;
        case 5:
            subLocality = mr.readString();
            return true;
        case 6:
            locality = mr.readString();
            return true;
        case 7:
            city = mr.readString();
            return true;
        case 8:
            district = mr.readString();
            return true;
        case 9:
            province = mr.readString();
            return true;
        case 10:
            country = mr.readString();
            return true;
        case 11:
            postCode = mr.readString();
            return true;
        case 12:
            countryCode = mr.readString();
            return true;
        case 13:
            referenceId = (EntityId)mr.readMessage(er);
            return true;
        case 14:
            poiName = mr.readString();
            return true;
        case 15:
            bounds = (SquareMessage)mr.readMessage(er);
            return true;
        case 16:
            viewPort = (SquareMessage)mr.readMessage(er);
            return true;
        case 17:
            premise = mr.readString();
            return true;
        case 18:
            formattedAddress = mr.readString();
            return true;
        case 19:
            placeId = mr.readString();
            return true;
        }
        return false;
    }

    @Override
    public final String toString() {
        int flags = MessageSupport.flags;
        MessageBuilder mb = new MessageBuilder();
        // toString always uses StateProvider.DEFAULT_MODE, so its text can differ from describe
        // called with another provider.
        describe(mb, StateProvider.DEFAULT_MODE);
        return mb.toString();
    }
}
