/*
 * Extends Tariff with company, merchant, currency, measurement, payment and estimation data,
 * carried as message type 277. writeTo writes the type id and calls writeFields. writeFields first
 * lets Tariff write its own fields and then appends fields 500 to 513, with no 504 or 505.
 * readField handles those numbers and passes every other number to Tariff's readField, so the two
 * classes share one field space. isInitialized and describeTo follow the same layering: Tariff
 * first, then the fields added here.
 */
package app.messages;

import app.format2.Formatter;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.Currency2;
import app.payment3.EntityId;
import app.payment3.ProfileDocument;
import app.payment3.RouteMessage;
import app.payment3.UnitSystem;
import app.core3.TextFieldPrinter;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public final class ExtendedTariff extends Tariff {
   public EntityId companyId;
   public RouteMessage estimationRoute;
   public EntityId merchantId;
   public String companyName;
   public Currency2 currency;
   public UnitSystem measurement;
   public ArrayList companyDocuments;
   public ArrayList paymentMethods;
   public ArrayList paymentGatewayIds;
   public boolean pinned;
   public Estimation estimation;
   public double priceMultiplier;

   /**
    * fieldInlined is null when stopClass is null or ExtendedTariff, and is then handed to Tariff
    * so it writes its fields too. Any other stopClass is passed on to Tariff unchanged and the
    * fields below are skipped.
    */
   @Override
   public final void writeFields(MessageWriter writer, boolean inlined, Class stopClass) throws IOException {
      Class fieldInlined;
      label60: {
         fieldInlined = stopClass != null && stopClass.equals(ExtendedTariff.class) ? null : stopClass;
         super.writeFields(writer, inlined, fieldInlined);
         if (fieldInlined == null) {
            EntityId companyId1 = this.companyId;
            // companyId, companyName, currency and measurement are required. A null one throws
            // MissingFieldException after Tariff's fields and any earlier required field were
            // already written.
            if (companyId1 == null) {
               throw new MissingFieldException("ExtendedTariff", "companyId");
            }

            writer.writeMessage(500, inlined, inlined ? EntityId.class : null, companyId1);
            String companyName1 = this.companyName;
            if (companyName1 == null) {
               throw new MissingFieldException("ExtendedTariff", "companyName");
            }

            writer.writeString(501, companyName1);
            Currency2 currency1 = this.currency;
            if (currency1 == null) {
               throw new MissingFieldException("ExtendedTariff", "currency");
            }

            // Enums travel as their numeric code.
            writer.writeEnum(502, currency1.code);
            UnitSystem measurement1 = this.measurement;
            if (measurement1 == null) {
               throw new MissingFieldException("ExtendedTariff", "measurement");
            }

            writer.writeEnum(503, measurement1.code);
            ArrayList paymentGatewayIds1 = this.paymentGatewayIds;
            // Each list element goes out as its own repeated field under the same number, in list
            // order. A null list and an empty list both write nothing, so a reader cannot tell
            // them apart.
            if (paymentGatewayIds1 != null) {

               EntityId p;
               for(Iterator iterator = paymentGatewayIds1.iterator(); iterator.hasNext(); writer.writeMessage(506, inlined, inlined ? EntityId.class : null, p)) {
                  p = (EntityId)iterator.next();
               }
            }

            RouteMessage estimationRoute1 = this.estimationRoute;
            if (estimationRoute1 != null) {
               writer.writeMessage(507, inlined, inlined ? RouteMessage.class : null, estimationRoute1);
            }

            ArrayList companyDocuments1 = this.companyDocuments;
            if (companyDocuments1 != null) {

               ProfileDocument p;
               for(Iterator iterator = companyDocuments1.iterator(); iterator.hasNext(); writer.writeMessage(508, inlined, inlined ? ProfileDocument.class : null, p)) {
                  p = (ProfileDocument)iterator.next();
               }
            }

            Estimation estimation1 = this.estimation;
            if (estimation1 != null) {
               writer.writeMessage(509, inlined, inlined ? Estimation.class : null, estimation1);
            }

            EntityId merchantId1 = this.merchantId;
            if (merchantId1 != null) {
               writer.writeMessage(510, inlined, inlined ? EntityId.class : null, merchantId1);
            }

            boolean pinned1 = this.pinned;
            if (pinned1) {
               writer.writeBool(511, pinned1);
            }

            ArrayList paymentMethods1 = this.paymentMethods;
            if (paymentMethods1 != null) {

               PaymentMethod2 p;
               // Payment methods are written with null as the declared class even when inlined,
               // unlike the other nested messages here.
               for(Iterator iterator = paymentMethods1.iterator(); iterator.hasNext(); writer.writeMessage(512, inlined, null, p)) {
                  p = (PaymentMethod2)iterator.next();
               }
            }

            double priceMultiplier1 = this.priceMultiplier;
            // priceMultiplier is written only when it differs from 0.0, and pinned only when true.
            // Since -0.0 == 0.0 in Java, a negative zero is not written either, while NaN is.
            if (priceMultiplier1 != 0.0) {
               writer.writeDouble(513, priceMultiplier1);
            }
            break label60;
         }
      }

   }

   @Override
   public final boolean isInitialized() {
      // Requires Tariff's own check to pass as well as the four fields writeFields throws for.
      // Lists, estimation data, merchantId, pinned and priceMultiplier are optional.
      if (!super.isInitialized() || this.companyId == null || this.companyName == null || this.currency == null || this.measurement == null) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int getId() {
      return 277;
   }

   @Override
   public final void writeTo(MessageWriter writer, boolean inlined, Class stopClass) throws IOException {
      // A stopClass that is neither null nor ExtendedTariff hands the whole write to Tariff's
      // writeTo. Otherwise this type id is written and writeFields runs with the original
      // stopClass.
      if (stopClass != null && !stopClass.equals(ExtendedTariff.class)) {
         super.writeTo(writer, inlined, stopClass);
      } else {
         writer.writeTypeId(1, 277);
         this.writeFields(writer, inlined, stopClass);
      }
   }

   @Override
   public final void describeTo(MessageBuilder builder, StateProvider states) {
      String value;
      label23: {
         builder.writeText("ExtendedTariff{");
         if (states.isReady()) {
            value = "..}";
         } else {
            // Tariff's description is written after the "ExtendedTariff{" prefix and before the
            // fields added here. Those fields are printed in field-number order, with required
            // ones marked by an asterisk.
            super.describeTo(builder, states);
            TextFieldPrinter fields = Formatter.startFields(builder, ", ", builder, states);
            fields.appendField(500, "companyId*", this.companyId);
            fields.appendString(501, "companyName*", this.companyName);
            fields.appendValue(this.currency, 502, "currency*");
            fields.appendValue(this.measurement, 503, "measurement*");
            fields.appendList(506, "paymentGatewayIds", this.paymentGatewayIds);
            fields.appendField(507, "estimationRoute", this.estimationRoute);
            fields.appendList(508, "companyDocuments", this.companyDocuments);
            fields.appendField(509, "estimation", this.estimation);
            fields.appendField(510, "merchantId", this.merchantId);
            fields.appendValue(this.pinned, 511, "pinned");
            fields.appendList(512, "paymentMethods", this.paymentMethods);
            fields.appendValue(this.priceMultiplier, 513, "priceMultiplier");
            value = "}";
         }

         builder.writeText(value);
      }

   }

   @Override
   public final boolean readField(MessageReader reader, ExpandablePanel fw, int field) throws IOException {
      switch(field) {
      case 500:
         this.companyId = (EntityId)reader.readMessage(fw);
         return true;
      case 501:
         this.companyName = reader.readString();
         return true;
      case 502:
         this.currency = Currency2.fromCode(reader.readEnum());
         return true;
      case 503:
         this.measurement = UnitSystem.fromCode(reader.readEnum());
         return true;
      // Repeated fields 506, 508 and 512 create their list on first use and append one element per
      // occurrence. Reading into an object whose list already holds elements therefore extends it
      // instead of replacing it.
      case 506:
         if (this.paymentGatewayIds == null) {
            this.paymentGatewayIds = new ArrayList();
         }

         this.paymentGatewayIds.add((EntityId)reader.readMessage(fw));
         return true;
      case 507:
         this.estimationRoute = (RouteMessage)reader.readMessage(fw);
         return true;
      case 508:
         if (this.companyDocuments == null) {
            this.companyDocuments = new ArrayList();
         }

         this.companyDocuments.add((ProfileDocument)reader.readMessage(fw));
         return true;
      case 509:
         this.estimation = (Estimation)reader.readMessage(fw);
         return true;
      case 510:
         this.merchantId = (EntityId)reader.readMessage(fw);
         return true;
      case 511:
         this.pinned = reader.readBool();
         return true;
      case 512:
         if (this.paymentMethods == null) {
            this.paymentMethods = new ArrayList();
         }

         this.paymentMethods.add((PaymentMethod2)reader.readMessage(fw));
         return true;
      case 513:
         this.priceMultiplier = reader.readDouble();
         return true;
      default:
         // Numbers outside this class's set go to Tariff, which decides whether the field is
         // consumed.
         return super.readField(reader, fw, field);
      }
   }

   @Override
   public final String toString() {
      MessageSerializer m = new MessageSerializer(this, 10);
      int serviceID = MessageSupport.version;
      return Logger.toText(m);
   }

   public ExtendedTariff() {
      super(0);
   }

   public ExtendedTariff(int i) {}
}
