/*
 * Describes a found driver: a required DriverSession and Company, plus an optional Currency2 and
 * Tariff. readField maps field numbers 2, 3, 5 and 6 to these members; any other number, 4
 * included, returns false. writeTo writes tag 1 = 238 and then the set fields in ascending field
 * order. isInitialized mirrors the two required-field checks.
 */
package app.messages;

import app.helper.MessageWriter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.payment3.Company;
import app.payment3.Currency2;
import app.logging.Logger;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.core3.TextFieldPrinter;
import app.text.format.MessageBuilder;
import java.io.IOException;

public final class FoundDriver implements Message2 {

  public DriverSession driverSession;
  public Company company;
  public Tariff tariff;
  public Currency2 currency;

  @Override
  public final boolean readField(MessageReader reader, ExpandablePanel extension, int field) throws MessageException {
    switch (field) {
      case 2: {
        driverSession = (DriverSession) reader.readMessage(extension);
      }
      break;

      case 3: {
        company = (Company) reader.readMessage(extension);
      }
      break;

      // The currency travels as an int code and is decoded by Currency2.fromCode.
      case 5: {
        currency = Currency2.fromCode(reader.readInt());
      }
      break;

      // Tariff uses field 6 even though it is declared before currency; the field numbers, not the
      // declaration order, fix the mapping.
      case 6: {
        tariff = (Tariff) reader.readMessage(extension);
      }
      break;

      default:
        return false;
    }
    return true;
  }

  @Override
  public final int getId() {
    return 238;
  }

  @Override
  public final void writeTo(MessageWriter oc, boolean checkRequired, Class baseType) throws IOException {
    Class expectedType = FoundDriver.class;

    // A non-null base type other than this class throws; one equal to it becomes null below, so
    // the field block always runs.
    if (baseType != null && !baseType.equals(expectedType))
      throw new RuntimeException(expectedType + " does not extends " + baseType);

    oc.writeInt(1, 238);

    baseType = (baseType != null && baseType.equals(expectedType)) ? null : baseType;
    
    if (baseType == null) {
      // Thrown whatever checkRequired is, after tag 1 has been written; company is checked only
      // after driverSession has already been written.
      if (driverSession == null) throw new MissingFieldException("FoundDriver", "driverSession");
      oc.writeMessage(2, checkRequired, (checkRequired) ? DriverSession.class : null, driverSession);
      
      if (company == null) throw new MissingFieldException("FoundDriver", "company");
      oc.writeMessage(3, checkRequired, (checkRequired) ? Company.class : null, company);
      
      // Optional fields are left out when null, so reading into a fresh object leaves them null.
      if (currency != null) {
        oc.writeEnum(5, currency.code);
      }

      if (tariff != null) {
        oc.writeMessage(6, checkRequired, (checkRequired) ? Tariff.class : null, tariff);
      }
    }
  }

  @Override
  public final void describeTo(MessageBuilder out, StateProvider mask) {
    out.writeText("FoundDriver{");
    
    if (mask.isReady()) {
      out.writeText("..}");
    } else {      
      TextFieldPrinter printer = new TextFieldPrinter(out, mask);
      // The labels ending in "*" match the two fields that writeTo requires.
      printer.printMessage(2, "driverSession*", driverSession);
      printer.printMessage(3, "company*", company); 
      printer.printEnum(currency, 5, "currency"); 
      printer.printMessage(6, "tariff", tariff);
      
      out.writeText("}");
    }
  }
  
  @Override
  public final boolean isInitialized() {
    // True exactly when writeTo passes both of its required-field checks.
    return driverSession != null && company != null;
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
    return Logger.format(new MessageSerializer(this, 16));
  }
}
