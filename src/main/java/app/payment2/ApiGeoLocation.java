/*
 * Wire message 1245 for a measured position. Latitude and longitude are boxed and required:
 * isInitialized checks both and writeTo throws MissingFieldException when either is null.
 * Accuracy, bearing and speed are primitive floats where 0f means absent, while time and provider
 * are nullable and skipped when null. readField sets one field per call and appendTo prints a
 * debug text with the required fields starred.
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
 * A measured location: latitude and longitude are required; accuracy, bearing and speed are 0f when
 * absent.
 */
public final class ApiGeoLocation implements Message2 {

    public Double latitude;
    public Double longitude;
    /**
     * As a primitive with 0f for absent, a reading of exactly zero cannot be told from no reading:
     * it is not written, and reading it back gives the default.
     */
    public float accuracy = 0f;
    public Long time;
    public LocationProvider provider;
    public float bearing = 0f;
    public float speed = 0f;

    public ApiGeoLocation() {
    }

    @Override
    public boolean isInitialized() {
        // The same two fields that writeTo requires, so a true result means writeTo will not throw
        // MissingFieldException.
        return latitude != null && longitude != null;
    }

    @Override
    public int getId() {
        return 1245;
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
        // ApiGeoLocation is final, so only null or ApiGeoLocation itself is accepted as the type filter.
        if (class2 != null && !class2.equals(ApiGeoLocation.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(ApiGeoLocation.class), " does not extends ", String.valueOf(class2)));
        }
        writer.writeHeader(1, 1245);
        // Latitude is checked and written before longitude is checked, so a location missing only
        // its longitude fails with the header and field 2 already written.
        if (latitude == null) {
            throw new MissingFieldException("ApiGeoLocation", "latitude");
        }
        writer.writeDouble(2, latitude);
        if (longitude == null) {
            throw new MissingFieldException("ApiGeoLocation", "longitude");
        }
        writer.writeDouble(3, longitude);
        // Zero stands for absent, so it is not written.
        if (accuracy != 0f) {
            writer.writeFloat(4, accuracy);
        }
        if (time != null) {
            writer.writeLong(5, time);
        }
        if (provider != null) {
            writer.writeEnum(6, provider.code);
        }
        // Zero stands for absent, so it is not written.
        if (bearing != 0f) {
            writer.writeFloat(7, bearing);
        }
        // Zero stands for absent, so it is not written.
        if (speed != 0f) {
            writer.writeFloat(8, speed);
        }
    }

    @Override
    public void appendTo(MessageBuilder builder, StateProvider provider) {
        builder.writeText("ApiGeoLocation{");
        if (provider.isReady()) {
            builder.writeText("..}");
        } else {
            TextFieldPrinter fBuilder = new TextFieldPrinter(builder, provider);
            fBuilder.printField(latitude, 2, "latitude*");
            fBuilder.printField(longitude, 3, "longitude*");
            fBuilder.printField(accuracy, 4, "accuracy");
            fBuilder.printField(time, 5, "time");
            // The this prefix is needed because the parameter named provider, the StateProvider,
            // hides the field.
            fBuilder.printField(this.provider, 6, "provider");
            fBuilder.printField(bearing, 7, "bearing");
            fBuilder.printField(speed, 8, "speed");
            builder.writeText("}");
        }
    }

    @Override
    public boolean readField(MessageReader reader, ExpandablePanel registry, int fieldId) throws IOException {
        switch (fieldId) {
            case 2:
                latitude = reader.readDouble();
                return true;
            case 3:
                longitude = reader.readDouble();
                return true;
            case 4:
                accuracy = reader.readFloat();
                return true;
            case 5:
                time = reader.readLong();
                return true;
            case 6:
                // Cleared first, so an unknown code drops a provider read earlier; with no break,
                // the last constant with a matching code wins.
                provider = null;
                int providerCode = reader.readInt();
                // An unknown code leaves the field null.
                for (LocationProvider value : LocationProvider.values()) {
                    if (value.code == providerCode) {
                        provider = value;
                    }
                }
                return true;
            case 7:
                bearing = reader.readFloat();
                return true;
            case 8:
                speed = reader.readFloat();
                return true;
            default:
                // False for numbers other than 2 to 8; the fields stay as they were.
                return false;
        }
    }

    public String toString() {
        int version = MessageSupport.protocolVersion;
        return TextRenderer.render(new ToStringAdapter(20, this));
    }
}
