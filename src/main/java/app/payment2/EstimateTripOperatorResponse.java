/*
 * A message holding two repeated lists, route estimates under tag 1 and per-tariff trip
 * estimations under tag 3. write puts the message id first, then each element of each list in
 * order. read hands decoding to MessageSupport, and readField appends one decoded element per
 * matching tag. printTo renders a tagged text form, or a collapsed one when the context reports
 * ready.
 */
package app.payment2;

import app.util.StringUtils;

import app.core3.TextFieldPrinter;

import app.helper.MessageWriter;

import app.logging.Logger;

import app.request.ExpandablePanel;

import app.state2.StateProvider;

import app.text.format.MessageBuilder;

import adapter.ToStringAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;

public final class EstimateTripOperatorResponse implements Message2 {
    public ArrayList<GeoRoute> estimationRoutes; // field 1
    public ArrayList<TripEstimation> allTariffsTripEstimations; // field 3

    @Override public boolean isValid() {
        return true;
    }

    @Override public int getId() {
        // aka ApiEstimateTripOperatorResponse
        return 1234;
    }

    @Override public String toString() {
        // Text goes through a ToStringAdapter built with mode 16 and formatted by Logger, not
        // straight from printTo.
        ToStringAdapter printer = new ToStringAdapter(16, this);
        int flags = MessageSupport.flags;
        return Logger.format(printer);
    }

    @Override public MessageBuilder appendTo(MessageBuilder toAppendTo) {
        MessageSupport.appendFields(this, toAppendTo);
        return toAppendTo;
    }

    @Override public void write(MessageWriter sink, boolean anonymousForm, Class<?> self) throws IOException {
        // self may only be null or this exact class. Any other class throws a RuntimeException
        // whose message names both classes.
        if (self == null || self.equals(EstimateTripOperatorResponse.class)) {
            self = null;
        } else {
            throw new RuntimeException(StringUtils.concat(String.valueOf(EstimateTripOperatorResponse.class), " does not extends ", String.valueOf(self)));
        }
        // The id is written under field number 1, the same number the routes use below.
        sink.writeInt(1, this.getId());

        if (self != null) {
            return;
        }
        // A null list writes nothing, and an empty list writes nothing either. Otherwise each
        // element becomes its own record, so three routes produce three field-1 writes.
        if (this.estimationRoutes != null) {
            Iterator<GeoRoute> it = this.estimationRoutes.iterator();
            while (it.hasNext()) {
                // The element class is passed only in anonymous form, and null otherwise.
                sink.writeObject(1, anonymousForm, anonymousForm ? GeoRoute.class : null, it.next());
            }
        }
        if (this.allTariffsTripEstimations != null) {
            Iterator<TripEstimation> it2 = this.allTariffsTripEstimations.iterator();
            while (it2.hasNext()) {
                sink.writeObject(3, anonymousForm, anonymousForm ? TripEstimation.class : null, it2.next());
            }
        }
    }

    @Override public void printTo(MessageBuilder stringBuilder, StateProvider resolvingContext) {
        stringBuilder.append("ApiEstimateTripOperatorResponse{");

        // A ready context yields just "ApiEstimateTripOperatorResponse{..}", with no fields
        // printed.
        if (resolvingContext.isReady()) {
            stringBuilder.append("..}");
        } else {
            TextFieldPrinter printer = new TextFieldPrinter(stringBuilder, resolvingContext);
            // Fields are printed with their wire tags, so the text tags match what write and
            // readField use.
            printer.printField(1, "estimationRoutes", this.estimationRoutes);
            printer.printField(3, "allTariffsTripEstimations", this.allTariffsTripEstimations);
            stringBuilder.append("}");
        }
    }

    @Override public void read(MessageReader source, ExpandablePanel panel) throws MessageException {
        MessageSupport.readFields(this, source, panel);
    }

    /**
     * Each call handles one tag. Tag 1 or 3 decodes one element, creates the list on first use and
     * appends, so repeated tags accumulate. For example, tags 1, 1, 3 give two routes and one
     * estimation. Any other tag returns false, and a decoded object of the wrong type throws
     * ClassCastException.
     */
    @Override public boolean readField(MessageReader source, ExpandablePanel panel, int tag) {
        if (tag != 1) {
            if (tag != 3) {
                return false;
            }
            ArrayList arrayList;
            if (this.allTariffsTripEstimations == null) {
                arrayList = new ArrayList();
                this.allTariffsTripEstimations = arrayList;
            } else {
                arrayList = this.allTariffsTripEstimations;
            }
            arrayList.add((TripEstimation) source.readObject(panel));
            return true;
        }
        ArrayList arrayList2;
        if (this.estimationRoutes == null) {
            arrayList2 = new ArrayList();
            this.estimationRoutes = arrayList2;
        } else {
            arrayList2 = this.estimationRoutes;
        }
        arrayList2.add((GeoRoute) source.readObject(panel));
        return true;
    }
}
