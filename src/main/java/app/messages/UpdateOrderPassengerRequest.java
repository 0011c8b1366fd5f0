/*
 * Asks to change a passenger's order as message 305, carrying the required order id plus an
 * optional coupon and a tips amount. writeTo throws MissingFieldException when orderId is null. It
 * writes the coupon only when set and tips only when non-zero, and readField reads tags 2 to 4
 * back. toString builds its text straight from describeTo in DEFAULT_MODE instead of going through
 * Logger.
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
import app.text.format.MessageBuilder;
import java.io.IOException;

@SuppressWarnings("unused")
public final class UpdateOrderPassengerRequest implements Message2 {

  public EntityId orderId;
  public EntityId couponId;
  /**
   * Zero counts as absent. A tips value of 0.0 writes no tag 4 and a reader keeps its default 0.0,
   * while 3.5 is written and read back as 3.5.
   */
  public double tips;

  public UpdateOrderPassengerRequest() {
  }

  @Override
  public boolean isInitialized() {
    // orderId is the one required field, matching the MissingFieldException thrown in writeTo.
    return orderId != null;
  }

  @Override
  public int getId() {
    return 305;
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
    // Only null or this exact class is accepted, and any other requested type throws before
    // output.
    if (requestedMessageType != null && !requestedMessageType.equals(UpdateOrderPassengerRequest.class))
      throw new RuntimeException(UpdateOrderPassengerRequest.class + " does not extends " + requestedMessageType);

    // Message Id
    writer.writeInt(1, 305);

    // Parent (inheritance)
    Class parentType = requestedMessageType == null || requestedMessageType.equals(UpdateOrderPassengerRequest.class) ? null : requestedMessageType;
    // parentType is always null here. orderId is checked first, so a missing id leaves only the
    // message id written.
    if (parentType == null) {
      // orderId
      if (orderId == null)
        throw new MissingFieldException("UpdateOrderPassengerRequest", "orderId");

      writer.writeMessage(2, withId, withId ? EntityId.class : null, orderId);

      // couponId
      if (couponId != null)
        writer.writeMessage(3, withId, withId ? EntityId.class : null, couponId);

      // tips
      if (tips != 0.0d)
        writer.writeDouble(4, tips);

    }
  }

  @Override
  public void describeTo(MessageBuilder builder, StateProvider stateProvider) {
    builder.writeText("UpdateOrderPassengerRequest{");
    if (stateProvider.isReady()) {
      builder.writeText("..}");
      return;
    }

    final TextFieldPrinter state = new TextFieldPrinter(builder, stateProvider);
    // The asterisk marks orderId as required, and the other two labels have none.
    state.printMessage(
        2,
        "orderId*",
        orderId);

    state.printMessage(
        3,
        "couponId",
        couponId);

    state.printValue(
        tips,
        4,
        "tips");

    builder.writeText("}");
  }

  @Override
  public boolean readField(MessageReader callback, ExpandablePanel info, int tag) throws MessageException {
    switch (tag) {
      // orderId
      case 2: {
        orderId = (EntityId) callback.readMessage(info);
        break;
      }

      // couponId
      case 3: {
        couponId = (EntityId) callback.readMessage(info);
        break;
      }

      // tips
      case 4: {
        // A repeated tag 4 replaces the earlier value, and a read 0.0 will not be written back.
        tips = callback.readDouble();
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
    // A fresh builder is created on each call. If DEFAULT_MODE reports ready, the result is only
    // the abbreviated "UpdateOrderPassengerRequest{..}".
    MessageBuilder builder = new MessageBuilder();
    describeTo(builder, StateProvider.DEFAULT_MODE);
    return builder.toString();
  }

}
