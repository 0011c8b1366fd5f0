/*
 * Extends BaseReferral with a required company location (field 22) and company name (field 23),
 * layering them on top of the superclass part. Writing, printing and reading each run the
 * superclass part first or fall back to it: writeTo emits id 269 and then writeFields, which
 * writes the base fields before its own, and readField hands any tag other than 22 or 23 to the
 * superclass. isInitialized requires both new fields plus whatever the superclass requires.
 */
package app.messages;

import app.format2.Formatter;
import app.helper.MessageWriter;
import app.payment3.Point2;
import app.core3.TextFieldPrinter;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.logging.Logger;
import app.text.format.MessageBuilder;
import java.io.IOException;

public final class ClientReferral extends BaseReferral {
    public Point2 companyLocation;
    public String companyName;

    @Override
    public final void writeFields(MessageWriter out, boolean writeType, Class type) throws IOException {
        // Targeting this exact class is treated like no target, so the full record is written.
        if (type != null) {
            if (type.equals(ClientReferral.class)) {
                type = null;
            }
        }
        super.writeFields(out, writeType, type);
        // A type still set here is some other class; the superclass has handled it, and fields 22
        // and 23 are skipped.
        if (type != null) {
            return;
        }
        if (companyLocation != null) {
            out.writeMessage(22, writeType, writeType ? Point2.class : null, companyLocation);
        } else {
            throw new MissingFieldException("ClientReferral", "companyLocation");
        }
        if (companyName != null) {
            out.writeString(23, companyName);
        } else {
            throw new MissingFieldException("ClientReferral", "companyName");
        }
    }

    @Override
    public final boolean isInitialized() {
        return super.isInitialized() && companyLocation != null && companyName != null;
    }

    @Override
    public final int getId() {
        return 269;
    }

    @Override
    public final void writeTo(MessageWriter out, boolean writeType, Class type) throws IOException {
        // Only a null or exact-class target writes id 269 here; any other target is passed
        // unchanged to the superclass writeTo.
        if (type == null || type.equals(ClientReferral.class)) {
            out.writeInt(1, 269);
            writeFields(out, writeType, type);
            return;
        }
        super.writeTo(out, writeType, type);
    }

    @Override
    public final void appendFields(MessageBuilder out, StateProvider stateProvider) {
        out.writeText("ClientReferral{");
        if (stateProvider.isReady()) {
            out.writeText("..}");
            return;
        }
        // Base fields are appended inside this object's braces, before the company fields.
        super.appendFields(out, stateProvider);
        // The printer from Formatter.separated is given ", " as the separator between entries.
        TextFieldPrinter printer = Formatter.separated(out, ", ", out, stateProvider);
        printer.printMessage(22, "companyLocation*", this.companyLocation);
        printer.printString(23, "companyName*", companyName);
        out.writeText("}");
    }

    @Override
    public final boolean readField(MessageReader input, ExpandablePanel extensions, int tag) throws IOException {
        switch (tag) {
            case 22:
                companyLocation = (Point2) input.readMessage(extensions);
                return true;
            case 23:
                companyName = input.readString();
                return true;
            default:
                break;
        }
        // Tags this class does not own are offered to the superclass, and its answer is returned.
        return super.readField(input, extensions, tag);
    }

    @Override
    public final String toString() {
        MessageDispatcher2 dispatcher = new MessageDispatcher2(this, 23);
        int printMode = MessageSupport.printMode;
        return Logger.format(dispatcher);
    }
}
