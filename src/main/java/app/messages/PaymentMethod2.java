/*
 * Holds a payment method choice: a required PaymentMethod in field 2 and an optional name in field
 * 3. writeTo writes tag 1 = 1204 and then delegates to writeField, and isInitialized checks the
 * required type. Unlike the final message classes, this class can be subclassed. It offers a
 * no-arg constructor, a type-only constructor, a copying constructor and copy().
 */
package app.messages;

import app.helper.MessageWriter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.payment3.PaymentMethod;
import app.logging.Logger;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.core3.TextFieldPrinter;
import app.text.format.MessageBuilder;
import java.io.IOException;

public class PaymentMethod2 implements Message2 {
  public PaymentMethod paymentMethodType;
  public String name;

  @Override
  public boolean readField(MessageReader reader, ExpandablePanel extension, int field)
      throws IOException {
    switch (field) {
      case 2: {
        paymentMethodType = PaymentMethod.fromCode(reader.readInt());
      } break;

      case 3: {
        name = reader.readString();
      } break;

      default:
        return false;
    }
    return true;
  }

  @Override
  public int getId() {
    return 1204;
  }

  @Override
  public void writeTo(MessageWriter oc, boolean checkRequired, Class baseType)
      throws IOException {
    // getClass() is used only in the exception text; the check itself compares against
    // PaymentMethod2.class.
    Class expectedType = getClass();

    if (baseType != null && !baseType.equals(PaymentMethod2.class)) {
      throw new RuntimeException(expectedType + " does not extends " + baseType);
    }

    oc.writeInt(1, 1204);
    // writeField is public, so callers can also write the fields without the tag.
    writeField(oc, checkRequired, baseType);
  }

  public void writeField(MessageWriter oc, boolean checkRequired, Class baseType)
      throws IOException {
    // A base type equal to PaymentMethod2 becomes null so the fields are written; any other
    // non-null type skips the block.
    baseType = (baseType != null && baseType.equals(PaymentMethod2.class)) ? null : baseType;

    if (baseType == null) {
      // Thrown whatever checkRequired is; name is simply left out when null.
      if (paymentMethodType == null) throw new MissingFieldException("PaymentMethod", "paymentMethodType");
      oc.writeEnum(2, paymentMethodType.code);

      if (name != null) {
        oc.writeString(3, name);
      }
    }
  }

  @Override
  public void describeTo(MessageBuilder out, StateProvider mask) {
    out.writeText("PaymentMethod{");

    if (mask.isReady()) {
      out.writeText("..}");
    } else {
      TextFieldPrinter printer = new TextFieldPrinter(out, mask);
      printer.printEnum(paymentMethodType, 2, "paymentMethodType*");
      printer.printString(3, "name", name);

      out.writeText("}");
    }
  }

  @Override
  public boolean isInitialized() {
    // Matches the single null check in writeField.
    return paymentMethodType != null;
  }

  @Override
  public final void read(MessageReader input, ExpandablePanel extension)
      throws MessageException {
    MessageSupport.read(this, input, extension);
  }

  @Override
  public final MessageBuilder describe(MessageBuilder out) {
    MessageSupport.describe(this, out);
    return out;
  }

  @Override
  public String toString() {
    return Logger.format(new PayloadWriter(this, 17));
  }

  public PaymentMethod2() {
  }

  public PaymentMethod2(PaymentMethod paymentMethodType) {
    this.paymentMethodType = paymentMethodType;
  }

  /**
   * Copies both references; a null origin throws NullPointerException.
   */
  public PaymentMethod2(PaymentMethod2 origin) {
    this.paymentMethodType = origin.paymentMethodType;
    this.name = origin.name;
  }

  /**
   * Gives the same field values as new PaymentMethod2(this), with both fields copied by reference.
   */
  public PaymentMethod2 copy() {
    final var copy = new PaymentMethod2();
    copy.paymentMethodType = this.paymentMethodType;
    copy.name = this.name;
    return copy;
  }
}
