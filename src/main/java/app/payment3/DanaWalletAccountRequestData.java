/*
 * A request variant that adds no fields of its own. writeTo writes type id 1834 and then only what
 * the parent's writeFields produces. readField claims no field number. describeTo and toString
 * print the parent's description inside "DanaWalletAccountRequestData{...}".
 */
package app.payment3;

import app.helper.MessageWriter;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;

import java.io.IOException;

public final class DanaWalletAccountRequestData extends PaymentAccountRequestData {
  @Override public final void writeFields(
      MessageWriter mw, boolean writeIfLite, Class topClass) throws IOException {
    // If topClass is this class, it is cleared before being passed on, so the parent writes its
    // fields as for a full write.
    if (topClass != null && topClass.equals(DanaWalletAccountRequestData.class)) {
      topClass = null;
    }
    super.writeFields(mw, writeIfLite, topClass);
  }
  @Override public boolean isInitialized() { return true; }
  @Override public int getId() { return 1834; }
  @Override public void writeTo(
      MessageWriter mw, boolean writeIfLite, Class topClass) throws IOException {
    // A null topClass or exactly this class writes the header with id 1834. Any other topClass is
    // handed to the superclass's writeTo.
    if (topClass == null || topClass.equals(DanaWalletAccountRequestData.class)) {
      mw.writeTypeId(1, 1834);
      writeFields(mw, writeIfLite, topClass);
    } else {
      super.writeTo(mw, writeIfLite, topClass);
    }
  }
  @Override public final boolean readField(
      MessageReader r, ExpandablePanel ep, int fieldNumber) {
    // Returns false for every field number, so this class consumes nothing from the reader.
    return false;
  }
  @Override public void describeTo(MessageBuilder mb, final StateProvider mode) {
    mb.writeText("DanaWalletAccountRequestData{");
    if (mode.isReady()) {
      mb.writeText("..}");
    } else {
      super.describe(mb, mode);
      // The separator is written even though no fields of this class follow, so the text ends in
      // ", }".
      mb.writeText(", ");
      mb.writeText("}");
    }
  }
  @Override public String toString() {
    int marker = MessageSupport.loadMarker;
    MessageBuilder mb = new MessageBuilder();
    describeTo(mb, StateProvider.DEFAULT);
    return mb.toString();
  }
}
