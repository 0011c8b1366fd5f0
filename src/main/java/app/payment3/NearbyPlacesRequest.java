/*
 * Holds a required Point2, a double radius and an optional locale string as message type 680.
 * write emits the type id and then the fields in tag order. readField and describe cover the same
 * three tags.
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

public final class NearbyPlacesRequest implements Message2 {
    public static final int ID = 680;
    public static final int POINT_TAG = 2;
    public static final int RADIUS_TAG = 3;
    public static final int LOCALE_TAG = 4;

    // 2. Point | RELEVANT +
    public Point2 point;

    // 3. Radius | RELEVANT
    public double radius;

    // 4. Locale | OPTIONAL
    public String locale;

    public NearbyPlacesRequest() {}

    @Override
    public final boolean hasRequiredFields() {
        // radius is a primitive and cannot be missing, so only point is checked.
        return point != null;
    }

    @Override
    public final int getId() {
        return ID;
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
        if (baseClass == null || baseClass.equals(NearbyPlacesRequest.class)) {
            baseClass = null;
        } else {
            throw new RuntimeException(StringUtils.concat(
                    String.valueOf(NearbyPlacesRequest.class), " does not extends ", String.valueOf(baseClass)));
        }
        mw.writeTypeId(1, ID);
        if (baseClass == null) {
            Object a;
            a = point;
            if (a != null) {
                // Tag 2 is given as a literal here; it equals POINT_TAG.
                mw.writeMessage(2, explicit, explicit ? Point2.class : null, (Point2)a);
            } else {
                throw new MissingFieldException("NearbyPlacesRequest", "point");
            }
            double b = radius;
            // A zero radius is left out: radius 0 writes nothing, while 250.0 writes tag 3. A
            // reader that never sees tag 3 keeps the default 0.0. Negative zero compares equal to
            // 0.0, so it is skipped too.
            if (b != 0.0D) {
                mw.writeDouble(NearbyPlacesRequest.RADIUS_TAG, b);
            }
            a = locale;
            if (a != null) {
                mw.writeString(NearbyPlacesRequest.LOCALE_TAG, (String)a);
            }
        }
    }

    @Override
    public final void describe(MessageBuilder mb, StateProvider p) {
        mb.writeText("NearbyPlacesRequest{");

        if (p.isReady()) {
            mb.writeText("..}");
            return;
        }

        TextFieldPrinter t = new TextFieldPrinter(mb, p);
        t.printMessage(NearbyPlacesRequest.POINT_TAG, "point*", point);
        t.printValue(radius, NearbyPlacesRequest.RADIUS_TAG, "radius");
        t.printString(NearbyPlacesRequest.LOCALE_TAG, "locale", locale);
        mb.writeText("}");
    }

    @Override
    public final boolean readField(MessageReader mr, ExpandablePanel er, int tag) throws IOException {
        switch (tag) {
        case 2:
            point = (Point2)mr.readMessage(er);
            return true;
        case 3:
            // A repeated tag 3 overwrites the earlier radius.
            radius = mr.readDouble();
            return true;
        case 4:
            locale = mr.readString();
            return true;
        }
        // Tags other than 2, 3 and 4 return false.
        return false;
    }

    @Override
    public final String toString() {
        int flags = MessageSupport.flags;
        MessageBuilder mb = new MessageBuilder();
        describe(mb, StateProvider.DEFAULT_MODE);
        return mb.toString();
    }
}
