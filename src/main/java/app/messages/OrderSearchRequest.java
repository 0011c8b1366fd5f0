/*
 * Describes an order search as message 530 with three optional criteria: an order id, a phone
 * number and a driver id. writeTo emits only the non-null criteria, under tags 2, 3 and 4, and
 * readField reads those same tags back. Nothing here requires at least one criterion or keeps them
 * from being combined.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.EntityId;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;

@SuppressWarnings("unused")
public final class OrderSearchRequest implements Message2 {

  public EntityId orderId;
  public String phoneNumber;
  public EntityId driverId;

  public OrderSearchRequest() {
  }

  @Override
  public boolean isInitialized() {
    // Every criterion is optional, so even a request with no fields counts as complete and writes
    // only its id.
    return true;
  }

  @Override
  public int getId() {
    return 530;
  }

  @Override
  public void readFrom(MessageReader callback, ExpandablePanel info) throws MessageException {
    MessageSupport.read(this, callback, info);
  }

  @Override
  public MessageBuilder appendTo(MessageBuilder builder) {
    MessageSupport.append(this, builder);
    return builder;
  }

  @Override
  public void writeTo(MessageWriter writer, boolean withId, Class requestedMessageType) throws IOException {
    // Only null or this exact class is accepted, and any other type throws before output.
    if (requestedMessageType != null && !requestedMessageType.equals(OrderSearchRequest.class))
      throw new RuntimeException(OrderSearchRequest.class + " does not extends " + requestedMessageType);

    // Message Id
    writer.writeInt(1, 530);

    // Parent (inheritance)
    Class parentType = requestedMessageType == null || requestedMessageType.equals(OrderSearchRequest.class) ? null : requestedMessageType;
    // parentType is always null here after the check above. Each non-null criterion is then
    // written, and null ones are skipped without error.
    if (parentType == null) {
      // orderId
      if (orderId != null)
        writer.writeMessage(2, withId, withId ? EntityId.class : null, orderId);

      // phoneNumber
      if (phoneNumber != null)
        writer.writeString(3, phoneNumber);

      // driverId
      if (driverId != null)
        writer.writeMessage(4, withId, withId ? EntityId.class : null, driverId);

    }
  }

  @Override
  public void describeTo(MessageBuilder builder, StateProvider stateProvider) {
    builder.writeText("OrderSearchRequest{");
    if (stateProvider.isReady()) {
      builder.writeText("..}");
      return;
    }

    final TextFieldPrinter state = new TextFieldPrinter(builder, stateProvider);
    // No label carries an asterisk because none of these fields is required.
    state.printMessage(
        2,
        "orderId",
        orderId);

    state.printString(
        3,
        "phoneNumber",
        phoneNumber);

    state.printMessage(
        4,
        "driverId",
        driverId);

    builder.writeText("}");
  }

  @Override
  public boolean readField(MessageReader callback, ExpandablePanel info, int tag) throws IOException {
    switch (tag) {
      // orderId
      case 2: {
        orderId = (EntityId) callback.readMessage(info);
        break;
      }

      // phoneNumber
      case 3: {
        // An empty string is kept as a present value, distinct from null, and it is written back
        // because writeTo tests only for null.
        phoneNumber = callback.readString();
        break;
      }

      // driverId
      case 4: {
        // For each field, a later occurrence of the same tag replaces the earlier value.
        driverId = (EntityId) callback.readMessage(info);
        break;
      }

      default:
        // An unrecognised tag returns false and is left to the caller.
        return false;
    }
    return true;
  }

  @Override
  public String toString() {
    return Logger.format(new PayloadWriter(this, 6));
  }

}
