/*
 * Wraps one required OrderProposal as field 2 behind type id 527. mergeField accepts only that
 * field, and writeTo throws MissingFieldException when the proposal is null. appendTo prints the
 * proposal by hand from the StateQuery for field 2 rather than through TextFieldPrinter.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.state2.StateQuery;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;

import java.io.IOException;

public final class UpdateProposalDispatchMessage implements Message2 {
    public OrderProposal proposal;

    public UpdateProposalDispatchMessage() {
    }

    @Override
    public boolean isInitialized() {
        return this.proposal != null;
    }

    @Override
    public int getId() {
        return 527;
    }

    @Override
    public void mergeFrom(MessageReader message, ExpandablePanel panel) throws MessageException {
        MessageSupport.merge(this, message, panel);
    }

    @Override
    public MessageBuilder printTo(MessageBuilder out) {
        MessageSupport.print(this, out);
        return out;
    }

    @Override
    public boolean mergeField(MessageReader message, ExpandablePanel panel, int type) {
        // Any number but 2, including 1, returns false; a second field 2 replaces the first
        // proposal.
        if (type != 2) {
            return false;
        }
        this.proposal = (OrderProposal) message.readMessage(panel);
        return true;
    }

    @Override
    public String toString() {
        return Logger.format(new MessageFormatter(this, 18));
    }

    @Override
    public void writeTo(MessageWriter message, boolean writeStrings, Class<?> supports) throws IOException {
        if (supports != null && !supports.equals(UpdateProposalDispatchMessage.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(UpdateProposalDispatchMessage.class), " does not extends ", String.valueOf(supports)));
        }
        message.writeInt(1, 527);
        // After the check above, supports is always null, so the block below always runs.
        if (supports == null || supports.equals(UpdateProposalDispatchMessage.class)) {
            supports = null;
        }
        if (supports == null) {
            OrderProposal value = this.proposal;
            if (value != null) {
                // OrderProposal.class is passed only when writeStrings is true.
                message.writeMessage(2, writeStrings, writeStrings ? OrderProposal.class : null, value);
            } else {
                // By this point the type id has already gone to the writer.
                throw new MissingFieldException("UpdateProposalDispatchMessage", "proposal");
            }
        }
    }

    @Override
    public void appendTo(MessageBuilder out, StateProvider provider) {
        out.writeText("UpdateProposalDispatchMessage{");
        if (provider.isReady()) {
            out.writeText("..}");
            return;
        }
        OrderProposal value = this.proposal;
        StateQuery query = provider.getState(2);
        // The entry appears only when the query is not active and either a proposal exists or the
        // query is visible. A null proposal with an invisible query leaves just
        // 'UpdateProposalDispatchMessage{}'.
        if (!query.isActive() && (value != null || query.isVisible())) {
            out.buffer.append("proposal*");
            out.writeText("=");
            if (value == null) {
                out.writeText("null");
            } else if (!query.isLoading()) {
                value.appendTo(out, query.getState(225));
            } else {
                out.writeText("{..}");
            }
        }
        out.writeText("}");
    }
}
