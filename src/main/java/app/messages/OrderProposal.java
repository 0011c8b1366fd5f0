/*
 * Describes a proposal that links an order and a company, and optionally a dispatcher, offer,
 * driver and search, with creation, index and closing times and an open or closed status. writeTo
 * emits id 225 in field 1 and then every field in tag order, throwing MissingFieldException at the
 * first missing one of the six required fields. readField reads the same tags back, mapping the
 * status integer to AvailabilityState. Tag 9 is unused, so fields run 1 to 8 and then 10 to 12,
 * and these numbers must match across writeTo, appendFields and readField.
 */
package app.messages;

import app.helper.MessageWriter;
import app.payment3.EntityId;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.logging.Logger;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import java.io.IOException;

public final class OrderProposal implements Message2 {
    public EntityId proposalId;
    public EntityId orderId;
    public EntityId companyId;
    /**
     * Boxed so that isInitialized can tell an unset creation time from a zero one.
     */
    public Long createdAt;
    public AvailabilityState proposalStatus;
    public EntityId assigneeDispatcherId;
    public EntityId offerId;
    public EntityId driverId;
    public Long indexTime;
    public EntityId searchId;
    /**
     * Primitive and optional: zero counts as absent, so it is not written and reads back as 0 when
     * tag 12 is missing.
     */
    public long closingTime;

    @Override
    public final boolean isInitialized() {
        // Six fields are required; the optional ids and closingTime do not take part.
        return proposalId != null &&
                orderId != null &&
                companyId != null &&
                createdAt != null &&
                proposalStatus != null &&
                indexTime != null;
    }

    @Override
    public final int getId() {
        return 225;
    }

    @Override
    public final void mergeFrom(MessageReader input, ExpandablePanel extensions) throws MessageException {
        MessageSupport.mergeFrom(this, input, extensions);
    }

    @Override
    public final MessageBuilder appendTo(MessageBuilder out) {
        MessageSupport.appendTo(this, out);
        return out;
    }

    @Override
    public final void writeTo(MessageWriter out, boolean writeType, Class type) throws IOException {
        // A target type other than this exact class is rejected before output starts.
        if (type != null && !type.equals(OrderProposal.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(OrderProposal.class), " does not extends ", String.valueOf(type)));
        }
        out.writeInt(1, 225);
        if (type == null || type.equals(OrderProposal.class)) {
            // Required checks run in tag order, so for example a null createdAt throws only after
            // tags 1 to 3 are already in the writer.
            if (this.proposalId != null) {
                out.writeMessage(1, writeType, writeType ? EntityId.class : null, this.proposalId);
            } else {
                throw new MissingFieldException("OrderProposal", "proposalId");
            }
            if (this.orderId != null) {
                out.writeMessage(2, writeType, writeType ? EntityId.class : null, this.orderId);
            } else {
                throw new MissingFieldException("OrderProposal", "orderId");
            }
            if (this.companyId != null) {
                out.writeMessage(3, writeType, writeType ? EntityId.class : null, this.companyId);
            } else {
                throw new MissingFieldException("OrderProposal", "companyId");
            }
            if (this.createdAt != null) {
                out.writeLong(4, this.createdAt);
            } else {
                throw new MissingFieldException("OrderProposal", "createdAt");
            }
            if (this.proposalStatus != null) {
                out.writeEnum(5, this.proposalStatus.code);
            } else {
                throw new MissingFieldException("OrderProposal", "proposalStatus");
            }
            if (this.assigneeDispatcherId != null) {
                out.writeMessage(6, writeType, writeType ? EntityId.class : null, this.assigneeDispatcherId);
            }
            if (this.offerId != null) {
                out.writeMessage(7, writeType, writeType ? EntityId.class : null, this.offerId);
            }
            if (this.driverId != null) {
                out.writeMessage(8, writeType, writeType ? EntityId.class : null, this.driverId);
            }
            // indexTime is the last required field and goes under tag 10; tag 9 is never written.
            if (this.indexTime != null) {
                out.writeLong(10, this.indexTime);
            } else {
                throw new MissingFieldException("OrderProposal", "indexTime");
            }
            if (this.searchId != null) {
                out.writeMessage(11, writeType, writeType ? EntityId.class : null, this.searchId);
            }
            // closingTime is written only when it is non-zero.
            if (this.closingTime != 0) {
                out.writeLong(12, this.closingTime);
            }
        }
    }

    @Override
    public final void appendFields(MessageBuilder out, StateProvider stateProvider) {
        out.writeText("OrderProposal{");
        if (stateProvider.isReady()) {
            out.writeText("..}");
            return;
        }
        TextFieldPrinter textFieldPrinter = new TextFieldPrinter(out, stateProvider);
        textFieldPrinter.printMessage(1, "proposalId*", proposalId);
        textFieldPrinter.printMessage(2, "orderId*", orderId);
        textFieldPrinter.printMessage(3, "companyId*", companyId);
        textFieldPrinter.printValue(createdAt, 4, "createdAt*");
        // The status prints as the enum constant itself, not as its numeric code.
        textFieldPrinter.printValue(proposalStatus, 5, "proposalStatus*");
        textFieldPrinter.printMessage(6, "assigneeDispatcherId", assigneeDispatcherId);
        textFieldPrinter.printMessage(7, "offerId", offerId);
        textFieldPrinter.printMessage(8, "driverId", driverId);
        textFieldPrinter.printValue(indexTime, 10, "indexTime*");
        textFieldPrinter.printMessage(11, "searchId", searchId);
        // closingTime is printed under the label orderClosedAt, so the text form and the field
        // name differ.
        textFieldPrinter.printValue(closingTime, 12, "orderClosedAt");
        out.writeText("}");
    }

    @Override
    public final boolean readField(MessageReader input, ExpandablePanel extensions, int tag) throws MessageException {
        switch (tag) {
            case 1:
                proposalId = (EntityId) input.readMessage(extensions);
                return true;
            case 2:
                orderId = (EntityId) input.readMessage(extensions);
                return true;
            case 3:
                companyId = (EntityId) input.readMessage(extensions);
                return true;
            case 4:
                createdAt = input.readLong();
                return true;
            case 5:
                // Status codes are decoded here: 0 becomes CLOSED and 1 becomes OPEN. Any other
                // number sets proposalStatus to null, which fails isInitialized and makes writeTo
                // throw for proposalStatus.
                int value = input.readInt();
                AvailabilityState status;
                switch (value) {
                    case 0:
                        status = AvailabilityState.CLOSED;
                        break;
                    case 1:
                        status = AvailabilityState.OPEN;
                        break;
                    default:
                        status = null;
                        break;
                }
                this.proposalStatus = status;
                return true;
            case 6:
                assigneeDispatcherId = (EntityId) input.readMessage(extensions);
                return true;
            case 7:
                this.offerId = (EntityId) input.readMessage(extensions);
                return true;
            case 8:
                driverId = (EntityId) input.readMessage(extensions);
                return true;
            case 10:
                indexTime = input.readLong();
                return true;
            case 11:
                searchId = (EntityId) input.readMessage(extensions);
                return true;
            case 12:
                closingTime = input.readLong();
                return true;
            default:
                break;
        }
        // Unknown tags, including 9, are reported as not consumed.
        return false;
    }

    @Override
    public final String toString() {
        // Formatting is delegated to a PayloadWriter built with mode 4 and rendered by
        // Logger.format.
        PayloadWriter payloadWriter = new PayloadWriter(this, 4);
        int printMode = MessageSupport.printMode;
        return Logger.format(payloadWriter);
    }
}
