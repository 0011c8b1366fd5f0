/*
 * Extends a geo response with one nested Address2 message under field 2. writeTo writes type id
 * 666, then writeFields writes the parent's fields followed by the address when it is set.
 * readField takes field 2 as the address and passes every other number to the parent. describeTo
 * prints the parent's part, then the address according to the per-field state given by the mode.
 */
package app.payment3;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.state2.StateQuery;
import app.text.format.MessageBuilder;

import java.io.IOException;

public final class GeocodeResponse extends GeoResponse {

@Override public final void writeFields(
    MessageWriter mw, boolean writeIfLite, Class topClass) throws IOException {
  // If topClass is this class, it is cleared so the address is written too. An ancestor class as
  // topClass limits the write to the parent's fields.
  if (topClass != null && topClass.equals(GeocodeResponse.class)) {
    topClass = null;
  }
  super.writeFields(mw, writeIfLite, topClass);
  if (topClass == null) {
if (address != null) {
  // The Address2 class is passed as the nested type only when writeIfLite is set, and null
  // otherwise.
  mw.writeMessage(2, writeIfLite, writeIfLite ? Address2.class : null, address);
}
  }
}

@Override public boolean isInitialized() { return true; }

@Override public int getId() { return 666; }

@Override public void writeTo(MessageWriter mw, boolean writeIfLite, Class topClass) throws IOException {
  if (topClass == null || topClass.equals(GeocodeResponse.class)) {
    mw.writeTypeId(1, 666);
    writeFields(mw, writeIfLite, topClass);
  } else {
    super.writeTo(mw, writeIfLite, topClass);
  }
}

  public Address2 address;

@Override public final boolean readField(MessageReader reader, ExpandablePanel contents, int fieldNumber) throws IOException {
  switch (fieldNumber) {
    case 2:
      // The nested message is cast to Address2, so a reader result of another type fails with a
      // ClassCastException.
      address = (Address2) reader.readMessage(contents);
      return true;
    default:
      break;
  }
  // Field numbers other than 2 fall through to the parent, which decides whether they are
  // consumed.
  return super.readField(reader, contents, fieldNumber);
}

@Override public void describeTo(MessageBuilder mb, final StateProvider mode) {
  mb.writeText("GeocodeResponse{");
  if (mode.isReady()) {
    mb.writeText("..}");
    return;
  }
  super.appendTo(mb, mode);
  mb.writeText(", ");
  Address2 address = this.address;
  StateQuery state = mode.getState(2);
  // The address is printed only when its field state is not active and either the address is set
  // or the state is visible. A visible state with a null address prints "address=null".
  if (!state.isActive() && (address != null || state.isVisible())) {
    mb.buffer.append("address");
    mb.writeText("=");
    if (address == null) {
      mb.writeText("null");
    } else if (state.isLoading()) {
      // A loading state prints "{..}" in place of the nested fields.
      mb.writeText("{..}");
    } else {
address.describeTo(mb, state.getState(25));
    }
  }
  mb.writeText("}");
}

@Override public String toString() {
  MessageDispatcher dispatcher = new MessageDispatcher(this, 16);
  int marker = MessageSupport.loadMarker;
  return Logger.render(dispatcher);
}
}
