/*
 * Carries the answer to a profile deletion: a required success flag in field 1 and an optional
 * blocking reason in field 2, sent as an enum code. writeTo writes the header tag with the id from
 * getId, then success, and adds the reason only when it is set. readField turns codes 1 and 2 back
 * into the two known reasons.
 */
package app.payment3;

import app.helper.MessageWriter;
import app.logging.Logger;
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

public final class DeleteProfileResponse implements Message2 {
  public Boolean success;
  public AccountBlocker reason;

  @Override
  public final boolean isPresent() {
    // Only success is required, so reason may stay null.
    return this.success != null;
  }

  @Override
  public final int getId() {
    return 168;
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
    if (clazz != null && !clazz.equals(DeleteProfileResponse.class))
      throw new RuntimeException(String.valueOf(DeleteProfileResponse.class) + " does not extends " + String.valueOf(clazz));
    writer.writeTag(1, 168);
    // the fields are written when no other class was requested
    Class type = clazz != null && clazz.equals(DeleteProfileResponse.class) ? null : clazz;
    if (type != null) return;
    Boolean successValue = this.success;
    // A null success throws after the header tag has already been written.
    if (successValue == null)
      throw new MissingFieldException("DeleteProfileResponse", "success");
    writer.writeBool(1, successValue);
    // The reason is written as its code and left out entirely when null, so a reader then sees no
    // field 2.
    AccountBlocker accountBlocker = this.reason;
    if (accountBlocker != null)
      writer.writeEnum(2, accountBlocker.code);
  }

  @Override
  public final boolean readField(MessageReader reader, ExpandablePanel panel, int field) throws MessageException {
    switch (field) {
      default: {
        return false;
      }
      case 1: {
        this.success = reader.readBool();
        return true;
      }
      // Case 2 has no body and falls through to the enum read after the switch. Any number other
      // than 1 or 2 returns false.
      case 2:
    }
    switch (reader.readEnum()) {
      case 1: {
        this.reason = AccountBlocker.HAS_ACTIVE_ORDERS;
        break;
      }
      case 2: {
        this.reason = AccountBlocker.HAS_WALLET_DEBT;
        break;
      }
      // Any code other than 1 or 2 clears reason to null instead of failing. For example, a code
      // of 3 reads back as no reason.
      default: {
        this.reason = null;
      }
    }
    return true;
  }

  @Override
  public final String toString() {
    return Logger.describe(builder -> describeTo(builder, StateProvider.DEFAULT_MODE));
  }

  @Override
  public final void describeTo(MessageBuilder builder, StateProvider state) {
    builder.writeText("DeleteProfileResponse{");
    if (state.isReady()) {
      builder.writeText("..}");
      return;
    }

    var printer = new TextFieldPrinter(builder, state);
    printer.printValue(success, 1, "success*");
    printer.printValue(reason, 2, "reason");
    builder.writeText("}");
  }
}
