/*
 * A payment-account response that carries a document number, its document type, and a name, email
 * and phone number under fields 2 to 6. writeTo writes type id 1493 and calls writeFields, which
 * writes the parent's body and then each field here that is set. readField fills one field per
 * call and turns the document type's integer into a constant. describeTo prints the parent's
 * fields followed by these five fields.
 */
package app.payment3;

import app.core3.TextFieldPrinter;
import app.format2.Formatter;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;

import java.io.IOException;

public final class PixAccountResponseData extends PaymentAccountResponseData {
  @Override public final void writeFields(MessageWriter mw,
      boolean writeIfLite, Class topClass) throws IOException {
    // If topClass is this class, it is cleared so this class's fields get written. An ancestor
    // class as topClass writes only the parent's body.
    if (topClass != null && topClass.equals(PixAccountResponseData.class)) {
      topClass = null;
    }
    super.writeBody(mw, writeIfLite, topClass);
    if (topClass == null) {
      // A null field writes nothing, so a response holding only a name writes the body plus a
      // single field 4.
      if (dni != null) {
        mw.writeString(2, dni);
      }
      if (dniType != null) {
        // The document type is written by its code.
        mw.writeEnum(3, dniType.code);
      }
      if (fullName != null) {
        mw.writeString(4, fullName);
      }
      if (email != null) {
        mw.writeString(5, email);
      }
      if (phoneNumber != null) {
        mw.writeString(6, phoneNumber);
      }
    }
  }
  @Override public boolean isInitialized() { return true; }
  @Override public int getId() { return 1493; }
  @Override public void writeTo(
      MessageWriter mw, boolean writeIfLite, Class topClass) throws IOException {
    // A null topClass or exactly this class writes the header with id 1493. Any other topClass
    // goes to the superclass's writeFields.
    if (topClass == null || topClass.equals(PixAccountResponseData.class)) {
      mw.writeTypeId(1, 1493);
      writeFields(mw, writeIfLite, topClass);
    } else {
      super.writeFields(mw, writeIfLite, topClass);
    }
  }
  public String dni;
  public DocumentType dniType;
  public String fullName;
  public String email;
  public String phoneNumber;
  @Override public final boolean readField(
      MessageReader r, ExpandablePanel ep, int fieldNumber) throws IOException {
    switch (fieldNumber) {
      case 2:
        dni = r.readString();
        return true;
      case 3:
        DocumentType v = null;
        int extValue = r.readInt();
        // Only 1 and 2 map to a constant, CPF and CNPJ. Any other integer sets dniType to null.
        switch (extValue) {
          case 1:
            v = DocumentType.CPF;
            break;
          case 2:
            v = DocumentType.CNPJ;
            break;
        }
        dniType = v;
        return true;
      case 4:
        fullName = r.readString();
        return true;
      case 5:
        email = r.readString();
        return true;
      case 6:
        phoneNumber = r.readString();
        return true;
      default:
        // Field numbers outside 2 to 6 return false, and the superclass is not consulted.
        return false;
    }
  }
  @Override public void describeTo(MessageBuilder mb, final StateProvider mode) {
    mb.writeText("PixAccountResponseData{");
    // In ready mode the text stops at "PixAccountResponseData{..}".
    if (mode.isReady()) {
      mb.writeText("..}");
      return;
    }
    super.appendFields(mb, mode);
    TextFieldPrinter printer = Formatter.startFields(mb, ", ", mb, mode);
    printer.printString(2, "dni", dni);
    printer.printEnum(dniType, 3, "dniType");
    printer.printString(4, "fullName", fullName);
    printer.printString(5, "email", email);
    printer.printString(6, "phoneNumber", phoneNumber);
    mb.writeText("}");
  }
  @Override public String toString() {
    // The text is produced by passing a MessageEnvelope built from this object and 2 to
    // Logger.render.
    MessageEnvelope envelope = new MessageEnvelope(this, 2);
    int marker = MessageSupport.loadMarker;
    return Logger.render(envelope);
  }
}
