/*
 * Builds the opening request a client sends. It has four required strings (bundle, version,
 * locale, time zone id), an optional list of device info entries, an optional installation id and
 * a keep idle connection flag. writeTo writes the header tag with the id from getId and then each
 * field under its number; numbers 8 and 9 are not used. readField reverses the mapping and appends
 * each field 6 entry to the list. describeTo prints the same fields, with the required ones
 * starred.
 */
package app.payment3;

import app.helper.MessageWriter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;

public final class InitializeRequest implements Message2 {
  public String bundle;
  public String version;
  public String locale;
  public String timeZoneId;
  public List deviceInfo;
  public EntityId installationId;
  public boolean keepIdleConnection;

  @Override
  public final boolean isPresent() {
    // Only the four strings decide presence. The list, the installation id and the flag are
    // optional.
    return this.bundle != null && this.version != null && this.locale != null && this.timeZoneId != null;
  }

  @Override
  public final int getId() {
    return 10;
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
    if (clazz != null && !clazz.equals(InitializeRequest.class))
      throw new RuntimeException(String.valueOf(InitializeRequest.class) + " does not extends " + String.valueOf(clazz));
    writer.writeTag(1, 10);
    // the fields are written when no other class was requested
    Class type = clazz != null && clazz.equals(InitializeRequest.class) ? null : clazz;
    // The required strings are checked one by one as they are written, so a null locale throws
    // after bundle and version are already written.
    if (type == null) {
      String value = this.bundle;
      if (value == null)
        throw new MissingFieldException("InitializeRequest", "bundle");
      writer.writeString(2, value);
      value = this.version;
      if (value == null)
        throw new MissingFieldException("InitializeRequest", "version");
      writer.writeString(3, value);
      value = this.locale;
      if (value == null)
        throw new MissingFieldException("InitializeRequest", "locale");
      writer.writeString(4, value);
      value = this.timeZoneId;
      if (value == null)
        throw new MissingFieldException("InitializeRequest", "timeZoneId");
      writer.writeString(5, value);
      if (this.deviceInfo != null) {
        // Each list entry is written as its own field 6 message, in list order. An empty list
        // writes nothing, just as null does.
        for (StringEntry entry : (List<StringEntry>) this.deviceInfo) {
          // When flag is set, the entry class is passed as the expected type for the nested write;
          // otherwise null is passed.
          writer.writeMessage(6, flag, flag ? StringEntry.class : null, entry);
        }
      }
      EntityId installationId = this.installationId;
      if (installationId != null)
        writer.writeMessage(7, flag, flag ? EntityId.class : null, installationId);
      // The flag is written only when true, so false and an absent field look the same on the
      // wire.
      flag = this.keepIdleConnection;
      if (flag)
        writer.writeBool(10, flag);
    }
  }

  @Override
  public final boolean readField(MessageReader reader, ExpandablePanel panel, int i) throws IOException {
    switch (i) {
      default:
        return false;
      case 2: {
        this.bundle = reader.readString();
        return true;
      }
      case 3: {
        this.version = reader.readString();
        return true;
      }
      case 4: {
        this.locale = reader.readString();
        return true;
      }
      case 5: {
        this.timeZoneId = reader.readString();
        return true;
      }
      case 6: {
        // The list is created on the first field 6 and gains one entry per occurrence, so repeated
        // fields accumulate rather than replace one another.
        if (this.deviceInfo == null)
          this.deviceInfo = new ArrayList();
        this.deviceInfo.add((StringEntry) reader.readMessage(panel));
        return true;
      }
      case 7: {
        this.installationId = (EntityId) reader.readMessage(panel);
        return true;
      }
      // Case 10 has no body and falls through to the boolean read below the switch.
      case 10:
    }
    this.keepIdleConnection = reader.readBool();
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
    builder.writeText("InitializeRequest{");
    if (state.isReady()) {
      builder.writeText("..}");
      return;
    }

    var printer = new TextFieldPrinter(builder, state);
    printer.printString(2, "bundle*", bundle);
    printer.printString(3, "version*", version);
    printer.printString(4, "locale*", locale);
    printer.printString(5, "timeZoneId*", timeZoneId);
    printer.printList(6, "deviceInfo", this.deviceInfo);
    printer.printMessage(7, "installationId", installationId);
    printer.printValue(keepIdleConnection, 10, "keepIdleConnection");
    builder.writeText("}");
  }
}
