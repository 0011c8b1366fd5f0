/*
 * Wire message 1241 for a postal address. Its twelve string fields go out as numbers 2 to 13 in
 * the order they are declared, and readField and appendTo use the same numbers, so a change to one
 * number has to be made in all three methods. Every field is optional: writeTo skips a null field
 * and readField overwrites a field each time its number comes in.
 */
package app.payment2;

import adapter.ToStringAdapter;
import java.io.IOException;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import render.TextRenderer;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.core3.TextFieldPrinter;
import app.util.StringUtils;
import app.helper.MessageWriter;

/**
 * A postal address of a waypoint; every part is optional.
 */
public final class ApiGeoAddress implements Message2 {

    public String houseNumber;
    public String street;
    public String locality;
    public String city;
    public String district;
    public String province;
    public String country;
    public String postCode;
    /**
     * countryCode (number 10) is kept apart from country (number 8); each is written only when
     * set, and nothing here checks that they agree.
     */
    public String countryCode;
    public String poiName;
    public String formattedAddress;
    public String placeId;

    public ApiGeoAddress() {
    }

    @Override
    public boolean isInitialized() {
        // Always true, since no part of the address is required; an address with every field null
        // writes only its header.
        return true;
    }

    @Override
    public int getId() {
        return 1241;
    }

    @Override
    public void mergeFrom(MessageReader input, ExpandablePanel eRegistry) throws MessageException {
        MessageSupport.mergeFrom(this, input, eRegistry);
    }

    @Override
    public MessageBuilder encode(MessageBuilder builder) {
        MessageSupport.encodeTo(this, builder);
        return builder;
    }

    @Override
    public void writeTo(MessageWriter writer, boolean nested, Class class2) throws IOException {
        // ApiGeoAddress is final, so only null or ApiGeoAddress itself is accepted as the type filter.
        if (class2 != null && !class2.equals(ApiGeoAddress.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(ApiGeoAddress.class), " does not extends ", String.valueOf(class2)));
        }
        // The header is number 1 with the message id, which is why the first field is numbered 2.
        writer.writeHeader(1, 1241);
        // Only null is skipped; any non-null string is written as it is.
        if (houseNumber != null) {
            writer.writeString(2, houseNumber);
        }
        if (street != null) {
            writer.writeString(3, street);
        }
        if (locality != null) {
            writer.writeString(4, locality);
        }
        if (city != null) {
            writer.writeString(5, city);
        }
        if (district != null) {
            writer.writeString(6, district);
        }
        if (province != null) {
            writer.writeString(7, province);
        }
        if (country != null) {
            writer.writeString(8, country);
        }
        if (postCode != null) {
            writer.writeString(9, postCode);
        }
        if (countryCode != null) {
            writer.writeString(10, countryCode);
        }
        if (poiName != null) {
            writer.writeString(11, poiName);
        }
        // formattedAddress (number 12) is written beside the separate parts; nothing here builds
        // it from them.
        if (formattedAddress != null) {
            writer.writeString(12, formattedAddress);
        }
        if (placeId != null) {
            writer.writeString(13, placeId);
        }
    }

    @Override
    public void appendTo(MessageBuilder builder, StateProvider provider) {
        builder.writeText("ApiGeoAddress{");
        // When the provider reports ready, only "ApiGeoAddress{..}" is printed.
        if (provider.isReady()) {
            builder.writeText("..}");
        } else {
            TextFieldPrinter fBuilder = new TextFieldPrinter(builder, provider);
            // printString takes number, name and value in that order, unlike printField, which
            // takes the value first.
            fBuilder.printString(2, "houseNumber", houseNumber);
            fBuilder.printString(3, "street", street);
            fBuilder.printString(4, "locality", locality);
            fBuilder.printString(5, "city", city);
            fBuilder.printString(6, "district", district);
            fBuilder.printString(7, "province", province);
            fBuilder.printString(8, "country", country);
            fBuilder.printString(9, "postCode", postCode);
            fBuilder.printString(10, "countryCode", countryCode);
            fBuilder.printString(11, "poiName", poiName);
            fBuilder.printString(12, "formattedAddress", formattedAddress);
            fBuilder.printString(13, "placeId", placeId);
            builder.writeText("}");
        }
    }

    @Override
    public boolean readField(MessageReader reader, ExpandablePanel registry, int fieldId) throws IOException {
        switch (fieldId) {
            case 2:
                // A repeated number replaces the earlier value: a stream with field 5 "Berlin" and
                // later field 5 "Potsdam" leaves city as "Potsdam".
                houseNumber = reader.readString();
                return true;
            case 3:
                street = reader.readString();
                return true;
            case 4:
                locality = reader.readString();
                return true;
            case 5:
                city = reader.readString();
                return true;
            case 6:
                district = reader.readString();
                return true;
            case 7:
                province = reader.readString();
                return true;
            case 8:
                country = reader.readString();
                return true;
            case 9:
                postCode = reader.readString();
                return true;
            case 10:
                countryCode = reader.readString();
                return true;
            case 11:
                poiName = reader.readString();
                return true;
            case 12:
                formattedAddress = reader.readString();
                return true;
            case 13:
                placeId = reader.readString();
                return true;
            default:
                // Unknown numbers return false and leave every field as it was.
                return false;
        }
    }

    public String toString() {
        int version = MessageSupport.protocolVersion;
        // The text is rendered by TextRenderer from a ToStringAdapter wrapping this message.
        return TextRenderer.render(new ToStringAdapter(19, this));
    }
}
