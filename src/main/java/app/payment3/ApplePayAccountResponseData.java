/*
 * Extends the payment-account response with two lists of card brands: one for chargeable networks
 * and one for authorizable networks. writeTo writes type id 1491 and calls writeFields.
 * writeFields writes the parent body first, then each non-null brand as a repeated enum entry
 * under field 100 or 101. readField rebuilds the lists one element per incoming field. describeTo
 * and toString render the same two lists as text after the parent's fields.
 */
package app.payment3;

import app.core3.TextFieldPrinter;
import app.format2.Formatter;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;

import java.io.IOException;
import java.util.ArrayList;

public final class ApplePayAccountResponseData extends PaymentAccountResponseData {
  @Override public final void writeFields(MessageWriter mw,
      boolean writeIfLite, Class topClass) throws IOException {
    // If topClass is this class, it is cleared so the brand lists below get written. Any other
    // non-null topClass is passed on unchanged to the parent, and the lists are skipped.
    if (topClass != null && topClass.equals(ApplePayAccountResponseData.class)) topClass = null;
    super.writeBody(mw, writeIfLite, topClass);
    if (topClass == null) {
      // A null list writes nothing. Null entries inside a list are skipped, so a three-element
      // list holding one null writes two field-100 values.
      if (chargableNetworks != null) {
        for (CardBrand chargableNetworks_i : chargableNetworks) {
          if (chargableNetworks_i != null) {
            mw.writeEnum(100, chargableNetworks_i.id);
          }
        }
      }
      if (authorizableNetworks != null) {
        for (CardBrand authorizableNetworks_i : authorizableNetworks) {
          if (authorizableNetworks_i != null) {
            mw.writeEnum(101, authorizableNetworks_i.id);
          }
        }
      }
    }
  }
  @Override public boolean isInitialized() { return true; }
  @Override public int getId() { return 1491; }
  @Override public void writeTo(
      MessageWriter mw, boolean writeIfLite, Class topClass) throws IOException {
    // A null topClass or exactly this class writes the header and all fields. Any other topClass
    // hands off to the superclass's writeFields, and no header from this class is written.
    if (topClass == null || topClass.equals(ApplePayAccountResponseData.class)) {
      mw.writeTypeId(1, 1491);
      writeFields(mw, writeIfLite, topClass);
    } else {
      super.writeFields(mw, writeIfLite, topClass);
    }
  }
  public ArrayList<CardBrand> chargableNetworks;
  public ArrayList<CardBrand> authorizableNetworks;
  @Override public final boolean readField(
      MessageReader r, ExpandablePanel ep, int fieldNumber) throws MessageException {
    switch (fieldNumber) {
      case 100:
        // Each field-100 occurrence appends one element, so repeated entries build up in wire
        // order. If no entry arrives, the list stays null.
        if (chargableNetworks == null) {
          chargableNetworks = new ArrayList<>();
        }
        CardBrand list_value = CardBrand.fromId(r.readInt());
        chargableNetworks.add(list_value);
        return true;
      case 101:
        if (authorizableNetworks == null) {
          authorizableNetworks = new ArrayList<>();
        }
        CardBrand list_value2 = CardBrand.fromId(r.readInt());
        authorizableNetworks.add(list_value2);
        return true;
      default:
        return false;
    }
  }
  @Override public void describeTo(MessageBuilder mb, final StateProvider mode) {
    mb.writeText("ApplePayAccountResponseData{");
    // In ready mode the text is cut short to "ApplePayAccountResponseData{..}" and no fields are
    // printed.
    if (mode.isReady()) {
      mb.writeText("..}");
      return;
    }
    super.appendFields(mb, mode);
    TextFieldPrinter printer = Formatter.startFields(mb, ", ", mb, mode);
    // The lists are printed after the parent's fields, each with its field number and name.
    printer.printList(100, "chargableNetworks", chargableNetworks);
    printer.printList(101, "authorizableNetworks", authorizableNetworks);
    mb.writeText("}");
  }
  @Override public String toString() {
    TypedMessageWriter renderer = new TypedMessageWriter(this, 0);
    int marker = MessageSupport.loadMarker;
    return Logger.render(renderer);
  }
}
