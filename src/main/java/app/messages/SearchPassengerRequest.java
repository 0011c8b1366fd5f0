/*
 * Looks up a passenger by phone number as message 520, with the phone number as its single
 * required field. isInitialized reports whether it is set, and writeTo throws
 * MissingFieldException when it is null. readField fills it from tag 2, the same tag writeTo uses.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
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
public final class SearchPassengerRequest implements Message2 {

  /**
   * Only null counts as missing. An empty string passes isInitialized and is written as an
   * ordinary value.
   */
  public String phoneNumber;

  public SearchPassengerRequest() {
  }

  @Override
  public boolean isInitialized() {
    return phoneNumber != null;
  }

  @Override
  public int getId() {
    return 520;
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
    // Only null or this exact class is accepted, so any other requested type throws.
    if (requestedMessageType != null && !requestedMessageType.equals(SearchPassengerRequest.class))
      throw new RuntimeException(SearchPassengerRequest.class + " does not extends " + requestedMessageType);

    // Message Id
    writer.writeInt(1, 520);

    // Parent (inheritance)
    Class parentType = requestedMessageType == null || requestedMessageType.equals(SearchPassengerRequest.class) ? null : requestedMessageType;
    if (parentType == null) {
      // phoneNumber
      if (phoneNumber == null)
        throw new MissingFieldException("SearchPassengerRequest", "phoneNumber");

      // Reached only with a non-null value, because the check above throws first. The id has
      // already been written by the time that check can fail.
      writer.writeString(2, phoneNumber);

    }
  }

  @Override
  public void describeTo(MessageBuilder builder, StateProvider stateProvider) {
    builder.writeText("SearchPassengerRequest{");
    // A ready provider prints only "..}", and the phone number is omitted.
    if (stateProvider.isReady()) {
      builder.writeText("..}");
      return;
    }

    final TextFieldPrinter state = new TextFieldPrinter(builder, stateProvider);
    // The asterisk in the label marks the field as required.
    state.printString(
        2,
        "phoneNumber*",
        phoneNumber);

    builder.writeText("}");
  }

  @Override
  public boolean readField(MessageReader callback, ExpandablePanel info, int tag) throws IOException {
    switch (tag) {
      // phoneNumber
      case 2: {
        // A repeated tag 2 overwrites the earlier value, so the last one wins.
        phoneNumber = callback.readString();
        break;
      }

      default:
        // An unrecognised tag returns false so the caller can handle it.
        return false;
    }
    return true;
  }

  @Override
  public String toString() {
    return Logger.format(new MessageDispatcher3(this, 9));
  }

}
