/*
 * A message with no fields: its wire form is only the type id in field 1. Its text is
 * "ResetNotification{}", or "ResetNotification{..}" when the provider reports ready. parseField
 * claims no tag, so any field read for it is left to the caller.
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
import app.util.StringUtils;

public final class ResetNotification implements Message2 {

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public int getId() {
        return 134;
    }

    @Override
    public void mergeFrom(MessageReader dec, ExpandablePanel extras)
            throws MessageException {
        MessageSupport.mergeFrom(this, dec, extras);
    }

    @Override
    public MessageBuilder appendTo(MessageBuilder dst) {
        MessageSupport.appendTo(this, dst);
        return dst;
    }

    @Override
    public void writeTo(MessageWriter enc, boolean e, Class p) throws IOException {
        // Any p other than null or this class throws, as there is no parent message to pass the
        // write to.
        if (p != null && !p.equals(ResetNotification.class))
            throw new RuntimeException(StringUtils.concat(String.valueOf(ResetNotification.class), " does not extends ", String.valueOf(p)));
        enc.writeInt(1, getId());
        // Nothing follows the type id whichever way this test goes.
        if (p != null && p.equals(ResetNotification.class))
            return;
    }

    @Override
    public void describeTo(MessageBuilder dst, StateProvider m)  {
        dst.writeText("ResetNotification{");
        // When ready, the placeholder "..}" is written instead of the empty body.
        if (m.isReady())
            dst.writeText("..}");
        else {
            dst.writeText("}");
        }
    }

    @Override
    public boolean parseField(MessageReader dec, ExpandablePanel extras, int tag) {
        // Every tag returns false.
        switch (tag) {
            default:
                return false;
        }
    }

    @Override
    public String toString() {
        int flag = MessageSupport.FLAG;
        // Builds the text directly without describeTo; it matches describeTo's output when not
        // ready.
        return "ResetNotification{".concat("}");
    }
}
