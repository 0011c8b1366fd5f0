/*
 * Holds per-period driver figures and converts them to and from the field-numbered message format
 * of MessageReader and MessageWriter. writeTo emits the type id, then each field under its number,
 * and throws MissingFieldException for a null value in any of the four fields hasRequiredFields
 * checks. parseField is the inverse: it stores one field per call and returns false for numbers it
 * does not know. mergeFrom and visitFields pass this instance to MessageSupport. The primitive
 * long fields are written only when nonzero, so a zero value and an absent one read back the same.
 */
package app.messages;

import app.text.format.MessageBuilder;
import app.helper.MessageWriter;
import java.io.IOException;
import app.logging.Logger;
import app.payment3.DateRange;
import app.payment3.Money;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;

public final class DriverStatistics implements Message2 {
  public DateRange statisticsPeriod;
  public Long completedRides;
  public Integer daysActive;
  public Double cancellationRate;
  public Money grossEarnings;
  public Money netEarnings;
  public long millsActive;
  public long currentOnlineStartedAt;
  public long distance;
  public Money missedEarnings;

  @Override
  public boolean hasRequiredFields() {
    // These are the same four fields that writeTo refuses to write when null, so checking here
    // first avoids a MissingFieldException partway through output.
    return statisticsPeriod != null
        && completedRides != null
        && daysActive != null
        && cancellationRate != null;
  }

  @Override
  public int getId() {
    // Must match the id literal that writeTo writes into field 1.
    return 1280;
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
    // Only null or this exact class is accepted; any other expected class, including a supertype,
    // throws before anything is written.
    if (expectsClass == null || expectsClass.equals(DriverStatistics.class)) {
      expectsClass = null;
    } else {
      throw new RuntimeException(
          DriverStatistics.class + " does not extends " + String.valueOf(expectsClass));
    }
    // Field 1 carries the message type id.
    w.writeInt32(1, 1280);
    if (expectsClass != null) {
      return;
    }

    // Required fields are checked one at a time as they are written, so a missing one throws after
    // the earlier fields have already gone to w.
    if (statisticsPeriod == null) {
      throw new MissingFieldException("DriverStatistics", "statisticsPeriod");
    }
    // The period is written as its code; parseField maps codes 1 to 4 back to DAY, WEEK, MONTH and
    // LAST_30_DAYS.
    w.writeInt(1, statisticsPeriod.code);

    if (completedRides == null) {
      throw new MissingFieldException("DriverStatistics", "completedRides");
    }
    w.writeInt64(2, completedRides);

    if (daysActive == null) {
      throw new MissingFieldException("DriverStatistics", "daysActive");
    }
    w.writeInt32(3, daysActive);

    if (cancellationRate == null) {
      throw new MissingFieldException("DriverStatistics", "cancellationRate");
    }
    w.writeDouble(4, cancellationRate);

    // A null optional message is skipped. The flag is passed on, and Money is named as the
    // expected class only when the flag is true.
    if (grossEarnings != null) {
      w.writeMessage(
          5,
          writeId,
          writeId ? Money.class : null,
          grossEarnings);
    }

    if (netEarnings != null) {
      w.writeMessage(
          6,
          writeId,
          writeId ? Money.class : null,
          netEarnings);
    }

    if (millsActive != 0) {
      w.writeInt64(7, millsActive);
    }

    if (currentOnlineStartedAt != 0) {
      w.writeInt64(8, currentOnlineStartedAt);
    }

    if (distance != 0) {
      w.writeInt64(9, distance);
    }

    if (missedEarnings != null) {
      w.writeMessage(
          10,
          writeId,
          writeId ? Money.class : null,
          missedEarnings);
    }
  }

  @Override
  public boolean parseField(
      MessageReader r,
      ExpandablePanel registry,
      int fieldNumber)
      throws MessageException {
    switch (fieldNumber) {
      case 1: {
        final int code = r.readInt32();
        final DateRange e;
        // An unknown code gives null rather than an exception. For example, code 5 leaves
        // statisticsPeriod null, which makes hasRequiredFields false and a later writeTo throw.
        switch (code) {
          case 1:
            e = DateRange.DAY;
            break;
          case 2:
            e = DateRange.WEEK;
            break;
          case 3:
            e = DateRange.MONTH;
            break;
          case 4:
            e = DateRange.LAST_30_DAYS;
            break;
          default:
            e = null;
        }
        this.statisticsPeriod = e;
        break;
      }

      // Each singular field is overwritten, so if a number appears twice the last value read wins.
      case 2: this.completedRides = r.readInt64(); break;
      case 3: this.daysActive = r.readInt32(); break;
      case 4: this.cancellationRate = r.readDouble(); break;

      case 5:
        // The cast throws ClassCastException if the nested message is not a Money.
        this.grossEarnings = (Money) r.readMessage(registry);
        break;

      case 6:
        this.netEarnings = (Money) r.readMessage(registry);
        break;

      case 7: this.millsActive = r.readInt64(); break;
      case 8: this.currentOnlineStartedAt = r.readInt64(); break;

      case 9: this.distance = r.readInt64(); break;

      case 10:
        this.missedEarnings = (Money) r.readMessage(registry);
        break;

      default:
        return false;
    }
    return true;
  }

  @Override
  public String toString() {
    return Logger.format(new MessageDispatcher(this, 29));
  }

  @Override
  public void writeAppendTo(MessageBuilder b, StateProvider state) {
    b.writeText("DriverStatistics{");
    // When state.isReady() is true, only the short form DriverStatistics{..} is produced and no
    // field is read.
    if (state.isReady()) {
      b.writeText("..}");
      return;
    } else {
      var printer = new TextFieldPrinter(b, state);
      // Names ending in * mark the four required fields checked by hasRequiredFields.
      printer.printField(statisticsPeriod, 1, "statisticsPeriod*");
      printer.printField(completedRides, 2, "completedRides*");
      printer.printField(daysActive, 3, "daysActive*");
      printer.printField(cancellationRate, 4, "cancellationRate*");
      printer.printMessageField(5, "grossEarnings", grossEarnings);
      printer.printMessageField(6, "netEarnings", netEarnings);
      printer.printField(millsActive, 7, "millsActive");
      printer.printField(currentOnlineStartedAt, 8, "currentOnlineStartedAt");
      printer.printField(distance, 9, "distance");
      printer.printMessageField(10, "missedEarnings", missedEarnings);
    }
    b.writeText("}");
  }
}
