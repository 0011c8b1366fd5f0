/*
 * An empty message with type id 0 and no fields. Reading and the appendTo text go through
 * MessageSupport helpers. Writing outputs only the type id header, and the remaining text forms
 * are fixed strings.
 */
package app.payment3;

import app.helper.MessageWriter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.util.StringUtils;

import java.io.IOException;

public final class VoidProto implements Message2 {
  public VoidProto() {}
  @Override public boolean isInitialized() { return true; }
  @Override public int getId() { return 0; }
  @Override public void mergeFrom(MessageReader r, ExpandablePanel contents) throws MessageException {
    MessageSupport.merge(this, r, contents);
  }

  @Override public MessageBuilder appendTo(MessageBuilder mb) {
    MessageSupport.describe(this, mb);
    return mb;
  }

  /**
   * A null topClass or VoidProto writes only the header with value 0. Any other topClass throws a
   * RuntimeException whose message names both classes.
   */
  @Override public void writeTo(MessageWriter mw, boolean writeIfLite, Class topClass) throws IOException {
    if (topClass == null || topClass.equals(VoidProto.class)) {
      mw.writeTypeId(1, 0);
      if (topClass != null) {
        topClass.equals(VoidProto.class);
      }
    } else {
      throw new RuntimeException(StringUtils.concat(String.valueOf(VoidProto.class), " does not extends ", String.valueOf(topClass)));
    }
  }

  @Override public void describeTo(MessageBuilder mb, final StateProvider mode) {
    mb.writeText("VoidProto{");
    // Ready mode prints "VoidProto{..}"; otherwise the output is "VoidProto{}".
    mb.writeText(mode.isReady() ? "..}" : "}");
  }

  /**
   * With no fields, no field number is ever consumed.
   */
  @Override public boolean readField(MessageReader r, ExpandablePanel contents, int fieldNumber) { return false; }

  @Override public String toString() {
    int marker = MessageSupport.loadMarker;
    // Always returns "VoidProto{}" without going through describeTo.
    return new StringBuilder().append("VoidProto{").append("}").substring(0);
  }}
