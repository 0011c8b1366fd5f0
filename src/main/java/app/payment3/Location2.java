/*
 * Holds one geographic fix as public fields and converts it to and from the message format under
 * id 24, with its text output labelled Location. Latitude, longitude and time are boxed so that an
 * unset value is null; isInitialized and writeTo both require them. The float, boolean and long
 * extras use zero or false to mean unset and are written only when they differ from it. parseField
 * restores each field by number, mapping the provider code back through the LocationProvider
 * constants, and copy gives a field-by-field duplicate.
 */
package app.payment3;

import app.util.StringUtils;
import app.core3.TextFieldPrinter;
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

// Java конструкция для хранения геопозиции. Минимальный набор полей соответствует требованиям
// временной метки, широты и долготы. Все остальные опциональны.
public final class Location2 implements Message2 {

    /**
     * Null means not set, and writeTo throws on it.
     */
    public Double latitude;
    public Double longitude;
    /**
     * Zero also means not set: writeTo skips it, so an explicit 0 reads back the same as an absent
     * value.
     */
    public float accuracy = 0f;
    /**
     * Boxed so a missing timestamp can be told apart from 0.
     */
    public Long time;
    /**
     * Optional; null is not written, and parseField sets it to null for a code that matches no
     * constant.
     */
    public LocationProvider provider;
    public float bearing = 0f;
    public float speed = 0f;
    public boolean fake;
    /**
     * Not written when 0, so a parsed fix without field 11 keeps 0.
     */
    public long elapsedRealtime;

    /**
     * Sets exactly the three fields that isInitialized checks; the rest keep their unset defaults.
     */
    public Location2(Double latitude, Double longitude, Long time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = time;
    }

    public Location2() {}

    /**
     * Every field is a primitive, an immutable box or an enum constant, so the copy shares no
     * mutable state with the source.
     */
    public Location2 copy() {
        Location2 copy = new Location2();

        copy.latitude = latitude;
        copy.longitude = longitude;
        copy.accuracy = accuracy;
        copy.time = time;
        copy.provider = provider;
        copy.bearing = bearing;
        copy.speed = speed;
        copy.fake = fake;
        copy.elapsedRealtime = elapsedRealtime;

        return copy;
    }

    @Override
    public boolean isInitialized() {
        if (this.latitude != null &&
            this.longitude != null &&
            this.time != null
        ) {
            return true;
        }
        return false;
    }

    @Override
    public int getId() {
        return 24;
    }

    @Override
    public void mergeFrom(MessageReader input, ExpandablePanel envelope) throws MessageException {
        MessageSupport.mergeFrom(this, input, envelope);
    }

    @Override
    public MessageBuilder appendTo(MessageBuilder sb) {
        MessageSupport.appendTo(this, sb);
        return sb;
    }

    @Override
    public void writeTo(MessageWriter output, boolean polymorphic, Class fromClass) throws IOException {
        if (fromClass != null && !fromClass.equals(Location2.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(Location2.class), " does not extends ", String.valueOf(fromClass)));
        }

        output.writeHeader(1, getId());

        // With fromClass already limited to null or this class, the expression is always null and
        // the block always runs.
        if ((fromClass == null || !fromClass.equals(Location2.class) ? fromClass : null) == null) {
            // Checks run in field order, so a missing time throws only after latitude and
            // longitude have already been written.
            if ((this.latitude == null)) throw new MissingFieldException("Location", "latitude");
            output.writeDouble(2, this.latitude);

            if ((this.longitude == null)) throw new MissingFieldException("Location", "longitude");
            output.writeDouble(3, this.longitude);

            // Float comparison treats -0f as equal to 0f, so a negative zero is skipped and reads
            // back as 0; NaN differs from 0f and is written.
            if (this.accuracy != 0f) {
                output.writeFloat(4, this.accuracy);
            }

            if ((this.time == null)) throw new MissingFieldException("Location", "time");
            output.writeLong(5, this.time);

            if (this.provider != null) {
                output.writeEnum(6, this.provider.code);
            }

            if (this.bearing != 0f) {
                output.writeFloat(7, this.bearing);
            }

            if (this.speed != 0f) {
                output.writeFloat(8, this.speed);
            }

            // Field number 9 is used by neither writeTo nor parseField; fake goes out as 10.
            if (this.fake) {
                output.writeBool(10, this.fake);
            }

            if (this.elapsedRealtime != 0L) {
                output.writeLong(11, this.elapsedRealtime);
            }
        }
    }

    @Override
    public void describeTo(MessageBuilder out, StateProvider visibleCheck) {
        out.writeText("Location{");

        if (visibleCheck.isReady()) {
            out.writeText("..}");
            return;
        }

        TextFieldPrinter p = new TextFieldPrinter(out, visibleCheck);

        p.printValue(this.latitude, 2, "latitude*");

        p.printValue(this.longitude, 3, "longitude*");

        p.printValue(this.accuracy, 4, "accuracy");

        p.printValue(this.time, 5, "time*");

        p.printValue(this.provider, 6, "provider");

        p.printValue(this.bearing, 7, "bearing");

        p.printValue(this.speed, 8, "speed");

        p.printValue(this.fake, 10, "fake");

        p.printValue(this.elapsedRealtime, 11, "elapsedRealtime");

        out.writeText("}");
    }

    @Override
    public boolean parseField(MessageReader input, ExpandablePanel envelope, int fieldId) throws MessageException {
        switch (fieldId) {
            case 2:
                this.latitude = input.readDouble();
                return true;

            case 3:
                this.longitude = input.readDouble();
                return true;

            case 4:
                this.accuracy = input.readFloat();
                return true;

            case 5:
                this.time = input.readLong();
                return true;

            case 6:
                int code = input.readInt();
                LocationProvider val = LocationProvider.GPS;
                // Each code is compared with a constant's code: 3 gives UNDEFINED, while 2, which
                // no constant carries, leaves provider null.
                if (code == LocationProvider.GPS.code) val = LocationProvider.GPS;
                else if (code == LocationProvider.NETWORK.code) val = LocationProvider.NETWORK;
                else if (code == LocationProvider.UNDEFINED.code) val = LocationProvider.UNDEFINED;
                else if (code == LocationProvider.ADDRESS.code) val = LocationProvider.ADDRESS;
                else if (code == LocationProvider.FUSED.code) val = LocationProvider.FUSED;
                else val = null;
                this.provider = val;
                return true;

            case 7:
                this.bearing = input.readFloat();
                return true;

            case 8:
                this.speed = input.readFloat();
                return true;

            case 10:
                this.fake = input.readBool();
                return true;

            case 11:
                this.elapsedRealtime = input.readLong();
                return true;
        }
        // Unknown numbers, including 9, return false without touching any field.
        return false;
    }

    @Override
    public String toString() {
        // Обращение к MessageSupport, чтобы класс был инициализирован.
        int version = MessageSupport.version;
        MessageBuilder sb = new MessageBuilder();
        this.describeTo(sb, StateProvider.DEFAULT_MODE);
        return sb.toString();
    }

}
