/*
 * Pairs a required driver EntityId with an optional Estimation as message 237. isInitialized,
 * writeTo and describeTo agree that driverId is the one required field: the check returns false,
 * the writer throws MissingFieldException, and the text output marks the field with an asterisk.
 * readField fills each field from its own tag. Reading and appending go through MessageSupport.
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
public final class DriverWithEstimation implements Message2 {

  /**
   * Required. If it is null, isInitialized is false and writeTo throws, but the message id has
   * already been written by then.
   */
  public EntityId driverId;
  /**
   * Optional, and written only when it is non-null.
   */
  public Estimation estimation;

  public DriverWithEstimation() {
  }

  @Override
  public boolean isInitialized() {
    return driverId != null;
  }

  @Override
  public int getId() {
    return 237;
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
    // Only null or this exact class is accepted, so any other requested type throws before any
    // output.
    if (requestedMessageType != null && !requestedMessageType.equals(DriverWithEstimation.class))
      throw new RuntimeException(DriverWithEstimation.class + " does not extends " + requestedMessageType);

    // Message Id
    writer.writeInt(1, 237);

    // Parent (inheritance)
    Class parentType = requestedMessageType == null || requestedMessageType.equals(DriverWithEstimation.class) ? null : requestedMessageType;
    if (parentType == null) {
      // driverId
      if (driverId == null)
        throw new MissingFieldException("DriverWithEstimation", "driverId");

      // Reached only with a non-null driverId. The nested type class is passed only when withId is
      // true, and null is passed otherwise.
      writer.writeMessage(1, withId, withId ? EntityId.class : null, driverId);

      // estimation
      if (estimation != null)
        writer.writeMessage(3, withId, withId ? Estimation.class : null, estimation);

    }
  }

  @Override
  public void describeTo(MessageBuilder builder, StateProvider stateProvider) {
    builder.writeText("DriverWithEstimation{");
    // A ready provider yields only "..}", so neither field is printed.
    if (stateProvider.isReady()) {
      builder.writeText("..}");
      return;
    }

    final TextFieldPrinter state = new TextFieldPrinter(builder, stateProvider);
    state.printMessage(
        1,
        "driverId*",
        driverId);

    state.printMessage(
        3,
        "estimation",
        estimation);

    builder.writeText("}");
  }

  @Override
  public boolean readField(MessageReader callback, ExpandablePanel info, int tag) {
    switch (tag) {
      // driverId
      case 1: {
        // A repeated field 1 overwrites the earlier value, so the last occurrence wins.
        driverId = (EntityId) callback.readMessage(info);
        break;
      }

      // estimation
      case 3: {
        estimation = (Estimation) callback.readMessage(info);
        break;
      }

      default:
        // An unrecognised tag returns false, so the caller can handle it.
        return false;
    }
    return true;
  }

  @Override
  public String toString() {
    return Logger.format(new MessageSerializer(this, 3));
  }

}
