/*
 * Holds six required string fields of a payment token and converts them to and from the message
 * wire form and a readable text form. isPresent reports whether all six are set. writeTo checks
 * the requested class, writes a header tag with the same id as getId, then writes fields 1 to 6 in
 * order and fails on the first null. readField maps numbers 1 to 6 back onto the fields, and
 * describeTo prints them, each starred as required.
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

public final class ApplePayTokenData implements Message2 {
  public String version;
  public String data;
  public String signature;
  public String ephemeralPublicKey;
  public String publicKeyHash;
  public String transactionId;

  @Override
  public final boolean isPresent() {
    // True only when all six fields are non-null, the same set that writeTo refuses to omit.
    return this.version != null && this.data != null && this.signature != null && this.ephemeralPublicKey != null && this.publicKeyHash != null && this.transactionId != null;
  }

  @Override
  public final int getId() {
    return 1487;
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
    String string;
    // Only null or this class itself is accepted. Any other class throws before the header tag is
    // written.
    if (clazz != null && !clazz.equals(ApplePayTokenData.class))
      throw new RuntimeException(String.valueOf(ApplePayTokenData.class) + " does not extends " + String.valueOf(clazz));
    writer.writeTag(1, 1487);
    // the fields are written when no other class was requested
    Class type = clazz != null && clazz.equals(ApplePayTokenData.class) ? null : clazz;
    // Fields are checked and written in order, so a null signature throws only after fields 1 and
    // 2 are already on the writer.
    if (type == null) {
      string = this.version;
      if (string != null) {
        writer.writeString(1, string);
      } else {
        throw new MissingFieldException("ApplePayTokenData", "version");
      }
    }
    if (type == null) {
      string = this.data;
      if (string != null) {
        writer.writeString(2, string);
      } else {
        throw new MissingFieldException("ApplePayTokenData", "data");
      }
    }
    if (type == null) {
      string = this.signature;
      if (string != null) {
        writer.writeString(3, string);
      } else {
        throw new MissingFieldException("ApplePayTokenData", "signature");
      }
    }
    if (type == null) {
      string = this.ephemeralPublicKey;
      if (string != null) {
        writer.writeString(4, string);
      } else {
        throw new MissingFieldException("ApplePayTokenData", "ephemeralPublicKey");
      }
    }
    if (type == null) {
      string = this.publicKeyHash;
      if (string != null) {
        writer.writeString(5, string);
      } else {
        throw new MissingFieldException("ApplePayTokenData", "publicKeyHash");
      }
    }
    if (type == null) {
      string = this.transactionId;
      if (string != null) {
        writer.writeString(6, string);
      } else {
        throw new MissingFieldException("ApplePayTokenData", "transactionId");
      }
    }
  }

  @Override
  public final boolean readField(MessageReader reader, ExpandablePanel panel, int field) throws IOException {
    // Numbers outside 1 to 6 return false from default and leave every field unchanged.
    switch (field) {
      default:
        return false;
      case 1: {
        this.version = reader.readString();
        return true;
      }
      case 2: {
        this.data = reader.readString();
        return true;
      }
      case 3: {
        this.signature = reader.readString();
        return true;
      }
      case 4: {
        this.ephemeralPublicKey = reader.readString();
        return true;
      }
      case 5: {
        this.publicKeyHash = reader.readString();
        return true;
      }
      // Case 6 has no body and falls through to the transactionId read after the switch.
      case 6:
    }
    this.transactionId = reader.readString();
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
    builder.writeText("ApplePayTokenData{");
    // When the state reports ready, only an abbreviated marker is printed and no field values
    // appear.
    if (state.isReady()) {
      builder.writeText("..}");
      return;
    }

    // The star after each name marks the field as required, matching the null checks in writeTo.
    var printer = new TextFieldPrinter(builder, state);
    printer.printString(1, "version*", version);
    printer.printString(2, "data*", data);
    printer.printString(3, "signature*", signature);
    printer.printString(4, "ephemeralPublicKey*", ephemeralPublicKey);
    printer.printString(5, "publicKeyHash*", publicKeyHash);
    printer.printString(6, "transactionId*", transactionId);
    builder.writeText("}");
  }
}
