/*
 * Carries a list of FixedPriceFareDescription messages in repeated field 2. Each field-2 entry
 * that is read appends one element. Writing emits tag 1 = 274 and then one field-2 entry per
 * element, in list order. No field is required, so isInitialized is always true.
 */
package app.messages;

import app.helper.MessageWriter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.logging.Logger;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.core3.TextFieldPrinter;
import app.text.format.MessageBuilder;
import java.io.IOException;
import java.util.ArrayList;

public final class FixedPriceFaresResponse implements Message2 {

  public ArrayList<FixedPriceFareDescription> fixedPriceFareDescriptions;

  @Override
  public final boolean readField(MessageReader reader, ExpandablePanel extension, int field) {
    switch (field) {
      case 2: {
        // The list is created lazily, so it stays null when no field-2 entry has been read;
        // callers must handle null as well as an empty list.
        if (fixedPriceFareDescriptions == null)
          fixedPriceFareDescriptions = new ArrayList<>();
        fixedPriceFareDescriptions.add((FixedPriceFareDescription) reader.readMessage(extension));
      }
      break;

      default:
        return false;
    }
    return true;
  }

  @Override
  public final int getId() {
    return 274;
  }

  @Override
  public final void writeTo(MessageWriter oc, boolean checkRequired, Class baseType) throws IOException {
    Class expectedType = FixedPriceFaresResponse.class;

    // A non-null base type other than this class throws before the tag is written.
    if (baseType != null && !baseType.equals(expectedType))
      throw new RuntimeException(expectedType + " does not extends " + baseType);

    oc.writeInt(1, 274);

    // Because of the check above, this always yields null, so the list is always written.
    baseType = (baseType != null && baseType.equals(expectedType)) ? null : baseType;

    if (baseType == null) {
      // A null list and an empty list both produce no field-2 entries, and either one reads back
      // into a fresh object as null.
      if (fixedPriceFareDescriptions != null) {
        for (FixedPriceFareDescription value: fixedPriceFareDescriptions) {
          oc.writeMessage(2, checkRequired, (checkRequired) ? FixedPriceFareDescription.class : null, value);
        }
      }
    }
  }

  @Override
  public final void describeTo(MessageBuilder out, StateProvider mask) {
    out.writeText("FixedPriceFaresResponse{");

    if (mask.isReady()) {
      out.writeText("..}");
    } else {
      TextFieldPrinter printer = new TextFieldPrinter(out, mask);
      printer.printList(2, "fixedPriceFareDescriptions", fixedPriceFareDescriptions);

      out.writeText("}");
    }
  }

  @Override
  public final boolean isInitialized() {
    return true;
  }

  @Override
  public final void read(MessageReader input, ExpandablePanel extension) throws MessageException {
    MessageSupport.read(this, input, extension);
  }

  @Override
  public final MessageBuilder describe(MessageBuilder out) {
    MessageSupport.describe(this, out);
    return out;
  }

  @Override
  public final String toString() {
    return Logger.format(new MessageSerializer(this, 15));
  }
}
