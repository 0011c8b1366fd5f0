/*
 * Carries one required link string as message type 1076, the id that follows
 * GenerateFollowLinkRequest's 1075. write emits the type id and then link under tag 2, throwing
 * MissingFieldException when link is null. readField reads link back, and describe prints it
 * through TextFieldPrinter.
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
import app.logging.Logger;
import app.util.StringUtils;

public final class GenerateFollowLinkResponse implements Message2 {
    public static final int ID = 1076;
    public static final int LINK_TAG = 2;

    // 2. Link | RELEVANT +
    public String link;

    public GenerateFollowLinkResponse() {}

    @Override
    public final boolean hasRequiredFields() {
        return link != null;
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
        // Any baseClass other than null or this class throws before anything is written.
        if (baseClass == null || baseClass.equals(GenerateFollowLinkResponse.class)) {
            baseClass = null;
        } else {
            throw new RuntimeException(StringUtils.concat(
                    String.valueOf(GenerateFollowLinkResponse.class), " does not extends ", String.valueOf(baseClass)));
        }
        mw.writeTypeId(1, ID);
        if (baseClass == null) {
            // An empty link is still written; only null counts as missing.
            if (link != null) {
                mw.writeString(GenerateFollowLinkResponse.LINK_TAG, link);
            } else {
                throw new MissingFieldException("GenerateFollowLinkResponse", "link");
            }
        }
    }

    @Override
    public final void describe(MessageBuilder mb, StateProvider p) {
        mb.writeText("GenerateFollowLinkResponse{");

        // A ready provider shortens the output to GenerateFollowLinkResponse{..}.
        if (p.isReady()) {
            mb.writeText("..}");
            return;
        }

        (new TextFieldPrinter(mb, p)).printString(GenerateFollowLinkResponse.LINK_TAG, "link*", link);
        mb.writeText("}");
    }

    @Override
    public final boolean readField(MessageReader mr, ExpandablePanel er, int tag) throws IOException {
        switch (tag) {
        case 2:
            link = mr.readString();
            return true;
        }
        // Every tag other than 2 is reported as unhandled by returning false.
        return false;
    }

    @Override
    public final String toString() {
        int flags = MessageSupport.flags;
        return Logger.render(builder -> describe(builder, StateProvider.DEFAULT_MODE));
    }
}
