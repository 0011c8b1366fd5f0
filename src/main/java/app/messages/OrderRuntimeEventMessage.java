/*
 * Records one location event for an order as message 294, made up of the order's EntityId, a
 * LocationEventType and a Long timestamp. All three fields are required. writeTo checks them in
 * the order orderId, event, timestamp and throws MissingFieldException at the first null, so
 * fields checked earlier may already be written. isInitialized applies the same three null checks
 * without throwing. The event travels as its integer code, and readField maps that code back
 * through an explicit switch.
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
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;

@SuppressWarnings("unused")
public final class OrderRuntimeEventMessage implements Message2 {

  public EntityId orderId;
  public LocationEventType event;
  /**
   * Boxed so that absence can be detected. Null fails isInitialized, while 0 is an ordinary value
   * that is still written.
   */
  public Long timestamp;

  public OrderRuntimeEventMessage() {
  }

  @Override
  public boolean isInitialized() {
    return orderId != null
        && event != null
        && timestamp != null;
  }

  @Override
  public int getId() {
    return 294;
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
    // Any requested type other than null or this class throws before the id is written.
    if (requestedMessageType != null && !requestedMessageType.equals(OrderRuntimeEventMessage.class))
      throw new RuntimeException(OrderRuntimeEventMessage.class + " does not extends " + requestedMessageType);

    // Message Id
    writer.writeInt(1, 294);

    // Parent (inheritance)
    Class parentType = requestedMessageType == null || requestedMessageType.equals(OrderRuntimeEventMessage.class) ? null : requestedMessageType;
    if (parentType == null) {
      // orderId
      if (orderId == null)
        throw new MissingFieldException("OrderRuntimeEventMessage", "orderId");

      writer.writeMessage(1, withId, withId ? EntityId.class : null, orderId);

      // event
      if (event == null)
        throw new MissingFieldException("OrderRuntimeEventMessage", "event");

      // Only the numeric code goes on the wire. The read switch below must map each code back to
      // the same constant for a round trip to hold.
      writer.writeEnum(2, event.code);

      // timestamp
      if (timestamp == null)
        throw new MissingFieldException("OrderRuntimeEventMessage", "timestamp");

      // Only null is rejected above, so a timestamp of 0 is still written under tag 3.
      writer.writeLong(3, timestamp);

    }
  }

  @Override
  public void describeTo(MessageBuilder builder, StateProvider stateProvider) {
    builder.writeText("OrderRuntimeEventMessage{");
    if (stateProvider.isReady()) {
      builder.writeText("..}");
      return;
    }

    final TextFieldPrinter state = new TextFieldPrinter(builder, stateProvider);
    // The asterisks in these labels mark the three required fields.
    state.printMessage(
        1,
        "orderId*",
        orderId);

    state.printValue(
        event,
        2,
        "event*");

    state.printValue(
        timestamp,
        3,
        "timestamp*");

    builder.writeText("}");
  }

  @Override
  public boolean readField(MessageReader callback, ExpandablePanel info, int tag) throws MessageException {
    switch (tag) {
      // orderId
      case 1: {
        orderId = (EntityId) callback.readMessage(info);
        break;
      }

      // event
      case 2: {
        // Codes 0 to 6 map to the seven listed constants. For example, 3 gives NETWORK_TURN_ON and
        // 6 gives DEVICE_REBOOT_DETECTED.
        switch (callback.readInt()) {
          case 0:
            event = LocationEventType.GPS_TURN_OFF;
            break;
          case 1:
            event = LocationEventType.GPS_TURN_ON;
            break;
          case 2:
            event = LocationEventType.NETWORK_TURN_OFF;
            break;
          case 3:
            event = LocationEventType.NETWORK_TURN_ON;
            break;
          case 4:
            event = LocationEventType.FAKE_LOCATION_DETECTED;
            break;
          case 5:
            event = LocationEventType.APP_RESTORED_DETECTED;
            break;
          case 6:
            event = LocationEventType.DEVICE_REBOOT_DETECTED;
            break;
          // An unknown code sets event to null even if it was set before. The message then fails
          // isInitialized, and writeTo throws until event is assigned again.
          default:
            event = null;
            break;
        }
        break;
      }

      // timestamp
      case 3: {
        // The long from the reader is boxed into the field, and a later tag 3 replaces it.
        timestamp = callback.readLong();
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
    return Logger.format(new PayloadWriter(this, 5));
  }

}
