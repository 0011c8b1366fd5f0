/*
 * Answers a ping with two required long fields: the ping time in field 2 and the reply time in
 * field 3. writeTo writes the header tag with the id from getId and then both values, throwing
 * MissingFieldException for whichever is null first. readField reads them back, and describeTo
 * prints both, starred.
 */
package app.payment3;

import app.helper.MessageWriter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;

public final class Pong implements Message2 {
  public Long pingTime;
  public Long time;

  @Override
  public final boolean isPresent() {
    // Both times must be set for the message to count as present.
    return this.pingTime != null && this.time != null;
  }

  @Override
  public final int getId() {
    return 7;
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
    if (clazz != null && !clazz.equals(Pong.class))
      throw new RuntimeException(String.valueOf(Pong.class) + " does not extends " + String.valueOf(clazz));
    writer.writeTag(1, 7);
    // the fields are written when no other class was requested
    Class type = clazz != null && clazz.equals(Pong.class) ? null : clazz;
    if (type != null) return;
    Long value = this.pingTime;
    if (value == null)
      throw new MissingFieldException("Pong", "pingTime");
    // pingTime is written before time is checked, so a null time throws with field 2 already
    // written.
    writer.writeLong(2, value);
    value = this.time;
    if (value == null)
      throw new MissingFieldException("Pong", "time");
    writer.writeLong(3, value);
  }

  @Override
  public final boolean readField(MessageReader reader, ExpandablePanel panel, int nextField) throws MessageException {
    switch (nextField) {
      default: {
        return false;
      }
      case 2: {
        this.pingTime = reader.readLong();
        return true;
      }
      // Case 3 has no body and falls through to the read of time below the switch. Any number
      // other than 2 or 3 returns false.
      case 3:
    }
    this.time = reader.readLong();
    return true;
  }

  @Override
  public final String toString() {
    MessageBuilder builder = new MessageBuilder();
    describeTo(builder, StateProvider.DEFAULT_MODE);
    return builder.toString();
  }

  @Override
  public final void describeTo(MessageBuilder builder, StateProvider state) {
    builder.writeText("Pong{");
    if (state.isReady()) {
      builder.writeText("..}");
      return;
    }

    TextFieldPrinter printer = new TextFieldPrinter(builder, state);

    // Both names carry a star, matching the two null checks in writeTo.
    printer.printValue(this.pingTime, 2, "pingTime*");
    printer.printValue(this.time, 3, "time*");
    builder.writeText("}");
  }
}
