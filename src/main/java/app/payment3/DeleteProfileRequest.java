/*
 * A request message with no fields. Only its header tag, holding the same id that getId returns,
 * is written, nothing is ever read, and its text forms print just the class name in braces.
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

public final class DeleteProfileRequest implements Message2 {
  @Override
  public final boolean isPresent() {
    // With no fields to require, the message always counts as present.
    return true;
  }

  @Override
  public final int getId() {
    return 167;
  }

  @Override
  public final void mergeFrom(MessageReader reader, ExpandablePanel panel) throws MessageException {
    MessageSupport.mergeFrom(this, reader, panel);
  }

  @Override
  public final MessageBuilder appendTo(MessageBuilder b) {
    MessageSupport.appendTo(this, b);
    return b;
  }

  @Override
  public final void writeTo(MessageWriter writer, boolean flag, Class clazz) throws IOException {
    // Only null or this class itself is accepted. Any other class throws before the header tag is
    // written.
    if (clazz != null && !clazz.equals(DeleteProfileRequest.class))
      throw new RuntimeException(String.valueOf(DeleteProfileRequest.class) + " does not extends " + String.valueOf(clazz));
    writer.writeTag(1, 167);
  }

  @Override
  public final boolean readField(MessageReader reader, ExpandablePanel panel, int field) {
    // Every field number is rejected, since the message carries none.
    return false;
  }

  @Override
  public final String toString() {
    // Builds the text DeleteProfileRequest{} directly, without going through a MessageBuilder.
    return new StringBuilder().append("DeleteProfileRequest{").append("}").substring(0);
  }

  @Override
  public final void describeTo(MessageBuilder builder, StateProvider state) {
    builder.writeText("DeleteProfileRequest{");
    if (state.isReady()) {
      builder.writeText("..}");
      return;
    }

    builder.writeText("}");
  }
}
