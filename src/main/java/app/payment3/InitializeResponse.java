/*
 * Carries the server's answer to the opening request. It holds an update status, an optional
 * update URL, a brand contact and theme, installation and server ids, a keep idle connection flag
 * and an optional key string. writeTo writes the header tag with the id from getId, then the
 * fields under numbers 2, 4 to 7 and 9 to 11, and throws when status, brand contact or server id
 * is null. readField maps the same numbers back and translates the status code into an
 * UpdateStatus constant. describeTo prints the fields, with the required ones starred.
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

public final class InitializeResponse implements Message2 {
  public UpdateStatus status;
  public String updateUrl;
  public BrandContact brandContact;
  public EntityId installationId;
  public EntityId serverId;
  public BrandTheme brandTheme;
  public boolean keepIdleConnection;
  public String reCaptchaEnterpriseApplicationKey;

  @Override
  public final boolean isPresent() {
    // The three fields that writeTo refuses to omit are exactly the ones that decide presence.
    return this.status != null && this.brandContact != null && this.serverId != null;
  }

  @Override
  public final int getId() {
    return 11;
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
    EntityId entityId;
    if (clazz != null && !clazz.equals(InitializeResponse.class))
      throw new RuntimeException(String.valueOf(InitializeResponse.class) + " does not extends " + String.valueOf(clazz));
    writer.writeTag(1, 11);
    // the fields are written when no other class was requested
    Class type = clazz != null && clazz.equals(InitializeResponse.class) ? null : clazz;
    // Required fields are checked in write order, so a null server id throws after status, brand
    // contact and any installation id are already written.
    if (type == null) {
      UpdateStatus updateStatus = this.status;
      if (updateStatus == null)
        throw new MissingFieldException("InitializeResponse", "status");
      // The status goes out as its numeric value, which readField maps back; for example, 3
      // becomes JUST_UPDATED.
      writer.writeEnum(2, updateStatus.value);
      if (this.updateUrl != null)
        writer.writeString(4, this.updateUrl);
      BrandContact brandContact = this.brandContact;
      if (brandContact == null)
        throw new MissingFieldException("InitializeResponse", "brandContact");
      // Nested messages get their class as the expected type only when flag is set. The same rule
      // applies to both ids and to the theme below.
      writer.writeMessage(5, flag, flag ? BrandContact.class : null, brandContact);
      entityId = this.installationId;
      if (entityId != null)
        writer.writeMessage(6, flag, flag ? EntityId.class : null, entityId);
      entityId = this.serverId;
      if (entityId == null)
        throw new MissingFieldException("InitializeResponse", "serverId");
      writer.writeMessage(7, flag, flag ? EntityId.class : null, entityId);
      BrandTheme brandTheme = this.brandTheme;
      if (brandTheme != null)
        writer.writeMessage(9, flag, flag ? BrandTheme.class : null, brandTheme);
      // keepIdleConnection is written only when true, so false is never sent.
      boolean keepIdle = this.keepIdleConnection;
      if (keepIdle)
        writer.writeBool(10, keepIdle);
      String reCaptchaKey = this.reCaptchaEnterpriseApplicationKey;
      if (reCaptchaKey != null)
        writer.writeString(11, reCaptchaKey);
    }
  }

  @Override
  public final boolean readField(MessageReader reader, ExpandablePanel panel, int i) throws IOException {
    // Starts as null, so a status code outside 0 to 5 reaches the default branch and stores null
    // rather than failing.
    UpdateStatus updateStatus = null;
    switch (i) {
      case 2: {
        // Codes map as 0 LATEST, 1 OUTDATED, 2 UPDATE_AVAILABLE, 3 JUST_UPDATED, 4 UNKNOWN and 5
        // DISABLED. For example, reading 2 sets status to UPDATE_AVAILABLE.
        switch (reader.readEnum()) {
          default:
            break;
          case 5: {
            updateStatus = UpdateStatus.DISABLED;
            break;
          }
          case 4: {
            updateStatus = UpdateStatus.UNKNOWN;
            break;
          }
          case 3: {
            updateStatus = UpdateStatus.JUST_UPDATED;
            break;
          }
          case 2: {
            updateStatus = UpdateStatus.UPDATE_AVAILABLE;
            break;
          }
          case 1: {
            updateStatus = UpdateStatus.OUTDATED;
            break;
          }
          case 0: {
            updateStatus = UpdateStatus.LATEST;
          }
        }
        this.status = updateStatus;
        return true;
      }
      // Numbers 3 and 8, like any other unlisted number, are not read here and return false.
      default: {
        return false;
      }
      case 4: {
        this.updateUrl = reader.readString();
        return true;
      }
      case 5: {
        this.brandContact = (BrandContact) reader.readMessage(panel);
        return true;
      }
      case 6: {
        this.installationId = (EntityId) reader.readMessage(panel);
        return true;
      }
      case 7: {
        this.serverId = (EntityId) reader.readMessage(panel);
        return true;
      }
      case 9: {
        this.brandTheme = (BrandTheme) reader.readMessage(panel);
        return true;
      }
      case 10: {
        this.keepIdleConnection = reader.readBool();
        return true;
      }
      case 11: {
        this.reCaptchaEnterpriseApplicationKey = reader.readString();
        return true;
      }
    }
  }

  @Override
  public final String toString() {
    return Logger.describe(builder -> describeTo(builder, StateProvider.DEFAULT_MODE));
  }

  @Override
  public final void describeTo(MessageBuilder builder, StateProvider state) {
    builder.writeText("InitializeResponse{");
    if (state.isReady()) {
      builder.writeText("..}");
      return;
    }

    var printer = new TextFieldPrinter(builder, state);
    printer.printValue(status, 2, "status*");
    printer.printString(4, "updateUrl", updateUrl);
    printer.printMessage(5, "brandContact*", brandContact);
    printer.printMessage(6, "installationId", installationId);
    printer.printMessage(7, "serverId*", serverId);
    printer.printMessage(9, "brandTheme", brandTheme);
    printer.printValue(keepIdleConnection, 10, "keepIdleConnection");
    printer.printString(11, "reCaptchaEnterpriseApplicationKey", reCaptchaEnterpriseApplicationKey);
    builder.writeText("}");
  }
}
