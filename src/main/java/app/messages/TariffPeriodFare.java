/*
 * Extends TariffFare with a named time period as message 280: required name (3), beginTime (7) and
 * endTime (8) strings and an optional repeated list of day strings (5). writeFields, appendFields
 * and isValid handle the parent's part before their own fields, and readField hands any tag it
 * does not own to the parent. writeTo writes the id only when asked for this class and otherwise
 * lets the parent answer.
 */
package app.messages;

import app.format2.Formatter;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.state2.StateQuery;
import app.text.format.MessageBuilder;
import app.core3.TextFieldPrinter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;

public final class TariffPeriodFare extends TariffFare {
    public String beginTime;
    public ArrayList<String> days;
    public String endTime;
    public String name;

    @Override
    public final void writeFields(MessageWriter output, boolean writeMessageId0, Class cls) throws IOException {
        // When cls names this class it is cleared before the parent call, so both the parent's
        // fields and this class's fields are written; any other class is forwarded unchanged and
        // the fields below are skipped.
        if (cls != null && cls.equals(TariffPeriodFare.class)) {
            cls = null;
        }
        super.writeFields(output, writeMessageId0, cls);
        if (cls == null) {
            String str = this.name;
            if (str == null) {
                throw new MissingFieldException("TariffPeriodFare", "name");
            }
            output.writeString(3, str);
            ArrayList<String> arrayList = this.days;
            if (arrayList != null) {
                Iterator<String> it = arrayList.iterator();
                while (it.hasNext()) {
                    String next = it.next();
                    // Null entries in days are skipped rather than written.
                    if (next != null) {
                        output.writeString(5, next);
                    }
                }
            }
            String str2 = this.beginTime;
            if (str2 == null) {
                throw new MissingFieldException("TariffPeriodFare", "beginTime");
            }
            output.writeString(7, str2);
            String str3 = this.endTime;
            if (str3 == null) {
                throw new MissingFieldException("TariffPeriodFare", "endTime");
            }
            output.writeString(8, str3);
        }
    }

    @Override
    public final boolean isValid() {
        // days is optional, so only the three starred strings are checked on top of the parent's
        // rule.
        return super.isValid() && this.name != null && this.beginTime != null && this.endTime != null;
    }

    @Override
    public final int getId() {
        return 280;
    }

    @Override
    public final void writeTo(MessageWriter output, boolean writeMessageId0, Class override) throws IOException {
        // Only a null override or this class writes id 280 here; any other class goes unchanged to
        // TariffFare.writeTo.
        if (override == null || override.equals(TariffPeriodFare.class)) {
            output.writeInt(1, 280);
            writeFields(output, writeMessageId0, override);
            return;
        }
        super.writeTo(output, writeMessageId0, override);
    }

    @Override
    public final void appendFields(MessageBuilder builder, StateProvider state) {
        builder.writeText("TariffPeriodFare{");
        if (state.isReady()) {
            builder.writeText("..}");
            return;
        }
        // Parent fields are appended right after the opening brace, before name.
        super.appendFields(builder, state);
        TextFieldPrinter printer = Formatter.printerFor(builder, ", ", builder, state);
        printer.appendString(3, "name*", this.name);
        ArrayList arrayList = this.days;
        StateQuery state2 = state.getState(5);
        // days is shown when its state is not active and the list exists or is marked visible.
        if (!state2.isActive() && (arrayList != null || state2.isVisible())) {
            // paused signals that a field has already been written, so a separating comma is
            // needed first; it is then set for the fields that follow.
            if (printer.paused) {
                builder.writeText(", ");
            }
            printer.paused = true;
            StringBuilder append = builder.buffer.append("days");
            builder.writeText("=");
            if (arrayList == null) {
                builder.writeText("null");
            } else {
                // While loading, only "{..}" and the list size are written instead of the entries;
                // three days add "[3" before the closing bracket.
                if (state2.isLoading()) {
                    builder.writeText("{..}");
                    append.append("[").append(arrayList.size());
                } else {
                    builder.writeText("[");
                    Iterator it = arrayList.iterator();
                    boolean firstItem = true;
                    while (it.hasNext()) {
                        String string = (String) it.next();
                        // firstItem suppresses the separator before the first entry, so each entry
                        // is wrapped in single quotes with ", " between entries.
                        if (!firstItem) {
                            builder.writeText(", ");
                        }
                        append.append("'").append(string);
                        builder.writeText("'");
                        firstItem = false;
                    }
                }
                builder.writeText("]");
            }
        }
        printer.appendString(7, "beginTime*", this.beginTime);
        printer.appendString(8, "endTime*", this.endTime);
        builder.writeText("}");
    }

    @Override
    public final boolean readField(MessageReader input, ExpandablePanel context, int tag) throws IOException {
        switch (tag) {
            case 3:
                this.name = input.readString();
                return true;
            case 5:
                // Each tag-5 field appends one day to a list created on first use, so the days
                // keep their wire order.
                if (this.days == null) {
                    this.days = new ArrayList<>();
                }
                this.days.add(input.readString());
                return true;
            case 7:
                this.beginTime = input.readString();
                return true;
            case 8:
                this.endTime = input.readString();
                return true;
            default:
                // Tags other than 3, 5, 7 and 8 go to the parent's readField.
                return super.readField(input, context, tag);
        }
    }

    public final String toString() {
        int i = MessageSupport.INIT;
        return Logger.render(new MessageDispatcher3(this, 22));
    }
}
