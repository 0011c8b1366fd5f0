/*
 * Binds an image to one of a fixed set of pixel sizes in the field-numbered message format.
 * writeTo emits the type id, then the size as its pixels value and the image as nested field 2. It
 * throws MissingFieldException when either is null. parseField turns a pixel count back into an
 * ImageSize constant. hasRequiredFields requires both fields.
 */
package app.messages;

import app.text.format.MessageBuilder;
import app.helper.MessageWriter;
import java.io.IOException;
import app.logging.Logger;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;

public final class ResolutionImageEntry implements Message2 {
  public ImageSize resolution;
  public Image image;

  @Override
  public boolean hasRequiredFields() {
    // These are the two fields writeTo insists on, so checking here first avoids a throw in the
    // middle of a write.
    return resolution != null
        && image != null;
  }

  @Override
  public int getId() {
    // Equal to the literal that writeTo writes into field 1.
    return 922;
  }

  @Override
  public void mergeFrom(MessageReader r, ExpandablePanel registry) throws MessageException {
    MessageSupport.mergeFrom(this, r, registry);
  }

  @Override
  public MessageBuilder visitFields(MessageBuilder msg) {
    MessageSupport.writeDebugTo(this, msg);
    return msg;
  }

  @Override
  public void writeTo(MessageWriter w, boolean writeId, Class<?> expectsClass) throws IOException {
    // Accepts only null or this exact class; anything else throws a RuntimeException.
    if (expectsClass == null || expectsClass.equals(ResolutionImageEntry.class)) {
      expectsClass = null;
    } else {
      throw new RuntimeException(
          ResolutionImageEntry.class + " does not extends " + String.valueOf(expectsClass));
    }
    // Field 1 carries the message type id.
    w.writeInt32(1, 922);
    if (expectsClass != null) {
      return;
    }

    // resolution is checked before image, so a null image throws after the size has already been
    // written.
    if (resolution == null) {
      throw new MissingFieldException("ResolutionImageEntry", "resolution");
    }
    // The size goes out as its pixels value. parseField recognises only the pixel counts listed in
    // its switch.
    w.writeInt(1, resolution.pixels);

    if (image == null) {
      throw new MissingFieldException("ResolutionImageEntry", "image");
    }
    w.writeMessage(
        2,
        writeId,
        writeId ? Image.class : null,
        image);
  }

  @Override
  public boolean parseField(MessageReader r, ExpandablePanel registry, int fieldNumber)
      throws MessageException {
    switch (fieldNumber) {
      case 1: {
        final int code = r.readInt32();
        final ImageSize e;
        // The pixel count is the switch key: for example, 144 gives x144. A count not listed, such
        // as 150, gives null, which fails hasRequiredFields and makes a later writeTo throw.
        switch (code) {
          case 48:
            e = ImageSize.x48;
            break;
          case 72:
            e = ImageSize.x72;
            break;
          case 96:
            e = ImageSize.x96;
            break;
          case 100:
            e = ImageSize.x100;
            break;
          case 128:
            e = ImageSize.x128;
            break;
          case 144:
            e = ImageSize.x144;
            break;
          case 200:
            e = ImageSize.x200;
            break;
          case 300:
            e = ImageSize.x300;
            break;
          case 384:
            e = ImageSize.x384;
            break;
          case 400:
            e = ImageSize.x400;
            break;
          case 512:
            e = ImageSize.x512;
            break;
          case 600:
            e = ImageSize.x600;
            break;
          case 900:
            e = ImageSize.x900;
            break;
          case 1200:
            e = ImageSize.x1200;
            break;
          case 1800:
            e = ImageSize.x1800;
            break;
          default:
            e = null;
        }
        this.resolution = e;
        break;
      }

      case 2:
        // The cast throws ClassCastException if the nested message is not an Image. A repeated
        // field 2 replaces the earlier one.
        this.image = (Image) r.readMessage(registry);
        break;

      default:
        return false;
    }
    return true;
  }

  @Override
  public String toString() {
    return Logger.format(new MessageDispatcher3(this, 5));
  }

  @Override
  public void writeAppendTo(MessageBuilder b, StateProvider state) {
    b.writeText("ResolutionImageEntry{");
    // A ready state prints only ResolutionImageEntry{..}.
    if (state.isReady()) {
      b.writeText("..}");
      return;
    } else {
      var printer = new TextFieldPrinter(b, state);
      // The * suffixes mark both fields as required.
      printer.printField(resolution, 1, "resolution*");
      printer.printMessageField(2, "image*", image);
    }
    b.writeText("}");
  }
}
