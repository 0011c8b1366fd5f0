/*
 * Carries three optional entity identifiers, for an order, a proposal and a requesting dispatcher,
 * in the field-numbered message format. writeTo emits the type id and then each non-null
 * identifier as nested field 1, 2 or 3. parseField reads those numbers back into the matching
 * field and returns false for any other number. Nothing is required, so this class raises no
 * MissingFieldException of its own.
 */
package app.messages;

import app.text.format.MessageBuilder;
import app.helper.MessageWriter;
import java.io.IOException;
import app.logging.Logger;
import app.payment3.EntityId;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.request.ExpandablePanel;
import app.state2.StateProvider;

public final class RequestProposalAssignmentMessage implements Message2 {
  public EntityId orderId;
  public EntityId proposalId;
  public EntityId requesterDispatcherId;

  @Override
  public boolean hasRequiredFields() {
    // All three identifiers are optional, so this holds even for an empty instance.
    return true;
  }

  @Override
  public int getId() {
    // Must stay equal to the id that writeTo writes into field 1.
    return 523;
  }

  @Override
  public void mergeFrom(MessageReader r, ExpandablePanel registry) throws MessageException {
    MessageSupport.mergeFrom(this, r, registry);
  }

  @Override
  public MessageBuilder visitFields(MessageBuilder msg) {
    MessageSupport.writeDebugTo(this, msg);
    return msg;
  }

  @Override
  public void writeTo(MessageWriter w, boolean writeId, Class<?> expectsClass) throws IOException {
    // Any expected class other than null or this class throws before output begins.
    if (expectsClass == null || expectsClass.equals(RequestProposalAssignmentMessage.class)) {
      expectsClass = null;
    } else {
      throw new RuntimeException(
          RequestProposalAssignmentMessage.class + " does not extends " + String.valueOf(expectsClass));
    }
    // Field 1 carries the message type id.
    w.writeInt32(1, 523);
    if (expectsClass != null) {
      return;
    }

    // A null identifier is skipped. The flag is passed through, and EntityId is named as the
    // expected class only when the flag is true.
    if (orderId != null) {
      w.writeMessage(
          1,
          writeId,
          writeId ? EntityId.class : null,
          orderId);
    }

    if (proposalId != null) {
      w.writeMessage(
          2,
          writeId,
          writeId ? EntityId.class : null,
          proposalId);
    }

    if (requesterDispatcherId != null) {
      w.writeMessage(
          3,
          writeId,
          writeId ? EntityId.class : null,
          requesterDispatcherId);
    }
  }

  @Override
  public boolean parseField(MessageReader r, ExpandablePanel registry, int fieldNumber) {
    switch (fieldNumber) {
      case 1:
        // A repeated field replaces the earlier value. The cast throws ClassCastException for a
        // message that is not an EntityId.
        this.orderId = (EntityId) r.readMessage(registry);
        break;

      case 2:
        this.proposalId = (EntityId) r.readMessage(registry);
        break;

      case 3:
        this.requesterDispatcherId = (EntityId) r.readMessage(registry);
        break;

      default:
        return false;
    }
    return true;
  }

  @Override
  public String toString() {
    return Logger.format(new MessageDispatcher3(this, 4));
  }

  @Override
  public void writeAppendTo(MessageBuilder b, StateProvider state) {
    b.writeText("RequestProposalAssignmentMessage{");
    // A ready state gives the short form without reading any field.
    if (state.isReady()) {
      b.writeText("..}");
      return;
    } else {
      var printer = new TextFieldPrinter(b, state);
      // No name carries *, since none of these fields is required.
      printer.printMessageField(1, "orderId", orderId);
      printer.printMessageField(2, "proposalId", proposalId);
      printer.printMessageField(3, "requesterDispatcherId", requesterDispatcherId);
    }
    b.writeText("}");
  }
}
