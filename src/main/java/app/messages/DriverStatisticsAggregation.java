/*
 * Wraps a list of DriverStatistics entries and serializes it as repeated occurrences of a single
 * field. writeTo emits the type id, then one nested message per list element. parseField appends
 * one element per occurrence and creates the list on first use.
 */
package app.messages;

import app.text.format.MessageBuilder;
import app.helper.MessageWriter;
import java.io.IOException;
import java.util.ArrayList;
import app.logging.Logger;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.request.ExpandablePanel;
import app.state2.StateProvider;

public final class DriverStatisticsAggregation implements Message2 {
  public ArrayList<DriverStatistics> driverStatistics;

  @Override
  public boolean hasRequiredFields() {
    // No field is required, so an absent or null list is valid and writeTo then writes only the
    // type id.
    return true;
  }

  @Override
  public int getId() {
    // Must equal the id that writeTo puts in field 1.
    return 1279;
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
  public void writeTo(MessageWriter w, boolean supportUnknownFields, Class<?> expectsClass)
      throws IOException {
    if (expectsClass == null || expectsClass.equals(DriverStatisticsAggregation.class)) {
      expectsClass = null;
    } else {
      throw new RuntimeException(
          DriverStatisticsAggregation.class + " does not extends " + String.valueOf(expectsClass));
    }
    // Field 1 carries the message type id.
    w.writeInt32(1, 1279);
    if (expectsClass != null) {
      return;
    }

    if (driverStatistics != null) {
      // Elements are written in list order. An empty list writes nothing, so it reads back as null
      // rather than as an empty list.
      for (var p : driverStatistics) {
        w.writeMessage(
            1,
            supportUnknownFields,
            supportUnknownFields ? DriverStatistics.class : null,
            p);
      }
    }
  }

  @Override
  public boolean parseField(MessageReader r, ExpandablePanel registry, int fieldNumber) {
    switch (fieldNumber) {
      case 1:
        // The list is created lazily, so it stays null when the field never appears. Merging into
        // an instance that already has entries appends to them.
        if (this.driverStatistics == null) {
            this.driverStatistics = new ArrayList<>();
        }
        // The cast throws ClassCastException if the nested message is not a DriverStatistics.
        this.driverStatistics.add((DriverStatistics) r.readMessage(registry));
        break;

      default:
        return false;
    }
    return true;
  }

  @Override
  public String toString() {
    return Logger.format(new MessageDispatcher(this, 28));
  }

  @Override
  public void writeAppendTo(MessageBuilder b, StateProvider state) {
    b.writeText("DriverStatisticsAggregation{");
    // A ready state yields the short form DriverStatisticsAggregation{..} without printing the
    // list.
    if (state.isReady()) {
      b.writeText("..}");
      return;
    } else {
      var printer = new TextFieldPrinter(b, state);
      printer.printList(1, "driverStatistics", driverStatistics);
    }
    b.writeText("}");
  }
}
