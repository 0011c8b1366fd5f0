/*
 * Carries message 902 describing a polygon: a required integer priceCoefficient (field 2), a
 * required ClosedPolyline perimeter (field 3) and optional ClosedPolyline holes repeated under
 * field 4. isValid, writeTo and the starred names in appendFields agree on which two fields are
 * required. readField accepts those three tags and leaves every other tag unconsumed.
 */
package app.messages;

import app.util.StringUtils;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.core3.TextFieldPrinter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;

public final class PolygonStat implements Message2 {
    public ArrayList<ClosedPolyline> holes;
    public ClosedPolyline perimeter;
    public Integer priceCoefficient;

    @Override
    public final boolean isValid() {
        // Holes are optional, so a polygon without a holes list still validates.
        return this.priceCoefficient != null && this.perimeter != null;
    }

    @Override
    public final int getId() {
        return 902;
    }

    @Override
    public final void mergeFrom(MessageReader input, ExpandablePanel context) throws MessageException {
        MessageSupport.mergeFrom(this, input, context);
    }

    @Override
    public final MessageBuilder appendUnknownFields(MessageBuilder builder) {
        MessageSupport.appendTo(this, builder);
        return builder;
    }

    @Override
    public final void writeTo(MessageWriter output, boolean writeMessageId0, Class cls) throws IOException {
        if (cls == null || cls.equals(PolygonStat.class)) {
            output.writeInt(1, 902);
            if (cls != null && cls.equals(PolygonStat.class)) {
                cls = null;
            }
            // Fields go out in tag order 2, 3, 4; priceCoefficient is checked first, so when both
            // required fields are missing the exception names priceCoefficient.
            if (cls == null) {
                Integer num = this.priceCoefficient;
                if (num == null) {
                    throw new MissingFieldException("PolygonStat", "priceCoefficient");
                }
                output.writeInt(2, num);
                ClosedPolyline closedPolyline = this.perimeter;
                if (closedPolyline == null) {
                    throw new MissingFieldException("PolygonStat", "perimeter");
                }
                // As with the holes below, the nested class is passed only when writeMessageId0 is
                // true.
                output.writeMessage(3, writeMessageId0, writeMessageId0 ? ClosedPolyline.class : null, closedPolyline);
                ArrayList<ClosedPolyline> arrayList = this.holes;
                // A null holes list writes nothing for field 4; each element becomes its own
                // field-4 entry, in list order.
                if (arrayList != null) {
                    Iterator<ClosedPolyline> it = arrayList.iterator();
                    while (it.hasNext()) {
                        ClosedPolyline next = it.next();
                        output.writeMessage(4, writeMessageId0, writeMessageId0 ? ClosedPolyline.class : null, next);
                    }
                }
            }
        } else {
            throw new RuntimeException(StringUtils.concat(String.valueOf(PolygonStat.class), " does not extends ", String.valueOf(cls)));
        }
    }

    @Override
    public final void appendFields(MessageBuilder builder, StateProvider state) {
        builder.writeText("PolygonStat{");
        // A ready state prints only "PolygonStat{..}".
        if (state.isReady()) {
            builder.writeText("..}");
            return;
        }
        TextFieldPrinter printer = new TextFieldPrinter(builder, state);
        Integer num = this.priceCoefficient;
        // Starred labels mark the two required fields; holes carries no star.
        printer.appendValue(num, 2, "priceCoefficient*");
        printer.appendMessage(3, "perimeter*", this.perimeter);
        printer.appendList(4, "holes", this.holes);
        builder.writeText("}");
    }

    @Override
    public final boolean readField(MessageReader input, ExpandablePanel context, int tag) throws MessageException {
        if (tag == 2) {
            // A later tag-2 field overwrites the earlier coefficient.
            this.priceCoefficient = input.readInt();
            return true;
        } else if (tag != 3) {
            if (tag != 4) {
                return false;
            }
            if (this.holes == null) {
                this.holes = new ArrayList<>();
            }
            this.holes.add((ClosedPolyline) input.readMessage(context));
            return true;
        } else {
            // A repeated perimeter field replaces the earlier value.
            this.perimeter = (ClosedPolyline) input.readMessage(context);
            return true;
        }
    }

    public final String toString() {
        int i = MessageSupport.INIT;
        return Logger.render(new PayloadWriter(this, 21));
    }
}
