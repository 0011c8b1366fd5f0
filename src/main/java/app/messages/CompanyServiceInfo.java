/*
 * Describes one company's service setup under type number 259: identifiers, currency and name,
 * plus repeated tariffs, working zones, payment methods, gateway ids, gateway infos and pinned
 * vehicle types. readField maps each field number to one member, creating each list on its first
 * element and overwriting single values. write emits the type number and then the fields in
 * ascending field-number order. It throws MissingFieldException when companyId, currency or
 * companyName is null, the three fields hasRequiredFields tests. print lists the same fields and
 * puts an asterisk on the required ones.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.Currency2;
import app.payment3.EntityId;
import app.payment3.WorkingZone;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public final class CompanyServiceInfo implements Message2 {

    public EntityId companyId;
    public Currency2 currency;
    public ArrayList tariffs;
    public ArrayList pinnedVehicleTypes;
    public ArrayList paymentGatewayInfos;
    public String companyName;
    public ArrayList workingZones;
    public ArrayList paymentMethods;
    public String addonUrl;
    public ArrayList paymentGatewayIds;
    public EntityId merchantId;

    public final int getId() {
        return 259;
    }

    public final void read(MessageReader reader, ExpandablePanel expandablePanel) throws MessageException {
        MessageSupport.readMessage(this, reader, expandablePanel);
    }

    /**
     * Field numbers 1 to 4, 13 to 99 and anything above 102 return false and are not consumed
     * here.
     */
    public final boolean readField(MessageReader reader, ExpandablePanel expandablePanel, int field) throws IOException {
        switch(field) {
        case 5:
            // Repeated fields share one pattern: the list is created on the first value and later
            // values are appended in arrival order, so an absent field leaves its list null rather
            // than empty.
            if(this.paymentGatewayIds == null) {
                this.paymentGatewayIds = new ArrayList();
            }
            this.paymentGatewayIds.add((EntityId)reader.readMessage(expandablePanel));
            return true;
        case 6:
            this.companyId = (EntityId)reader.readMessage(expandablePanel);
            return true;
        case 7:
            // Enum fields arrive as integer codes and are turned back into constants by fromCode,
            // matching the .code values that write emits.
            this.currency = Currency2.fromCode(reader.readInt());
            return true;
        case 8:
            if(this.tariffs == null) {
                this.tariffs = new ArrayList();
            }
            this.tariffs.add((Tariff)reader.readMessage(expandablePanel));
            return true;
        case 9:
            this.companyName = reader.readString();
            return true;
        case 10:
            if(this.workingZones == null) {
                this.workingZones = new ArrayList();
            }
            this.workingZones.add((WorkingZone)reader.readMessage(expandablePanel));
            return true;
        case 11:
            this.merchantId = (EntityId)reader.readMessage(expandablePanel);
            return true;
        case 12:
            if(this.paymentMethods == null) {
                this.paymentMethods = new ArrayList();
            }
            this.paymentMethods.add((PaymentMethod2)reader.readMessage(expandablePanel));
            return true;
        case 100:
            this.addonUrl = reader.readString();
            return true;
        case 101:
            if(this.pinnedVehicleTypes == null) {
                this.pinnedVehicleTypes = new ArrayList();
            }
            this.pinnedVehicleTypes.add(VehicleType.fromCode(reader.readInt()));
            return true;
        case 102:
            if(this.paymentGatewayInfos == null) {
                this.paymentGatewayInfos = new ArrayList();
            }
            this.paymentGatewayInfos.add((PaymentGatewayInfo)reader.readMessage(expandablePanel));
            return true;
        default:
            return false;
        }
    }

    public final MessageBuilder appendTo(MessageBuilder messageBuilder) {
        MessageSupport.appendMessage(this, messageBuilder);
        return messageBuilder;
    }

    public final void write(MessageWriter writer, boolean asField, Class model) throws IOException {
        // Only null or this exact class passes, so the own fields below are written on every call
        // that does not throw.
        if((model != null) && (!model.equals(CompanyServiceInfo.class))) {
            throw new RuntimeException(String.valueOf(CompanyServiceInfo.class) + " does not extends " + String.valueOf(model));
        }
        writer.writeInt(1, 259);
        // The own fields are written when no model or this exact type is requested.
        if((model != null) && (model.equals(CompanyServiceInfo.class))) {
            model = null;
        }
        if(model == null) {
            // Field 5 is written before the required checks, so if companyId is missing, the type
            // number and the gateway ids are already in the writer's output when the exception is
            // thrown.
            if(this.paymentGatewayIds != null) {
                for(EntityId paymentGatewayId: (ArrayList<EntityId>) this.paymentGatewayIds) {
                    writer.writeMessage(5, asField, (!asField) ? (Class)null : EntityId.class, paymentGatewayId);
                }
            }
            // Required fields are checked in write order: companyId, then currency, then
            // companyName. The first null one names the exception, and everything written before
            // it stays written.
            if(this.companyId == null) {
                throw new MissingFieldException("CompanyServiceInfo", "companyId");
            }
            // Single-message fields pass their declared class as a hint only when asField is true.
            writer.writeMessage(6, asField, (!asField) ? (Class)null : EntityId.class, this.companyId);
            if(this.currency == null) {
                throw new MissingFieldException("CompanyServiceInfo", "currency");
            }
            writer.writeEnum(7, this.currency.code);
            if(this.tariffs != null) {
                for(Tariff tariff: (ArrayList<Tariff>) this.tariffs) {
                    writer.writeMessage(8, asField, (!asField) ? (Class)null : Tariff.class, tariff);
                }
            }
            if(this.companyName == null) {
                throw new MissingFieldException("CompanyServiceInfo", "companyName");
            }
            writer.writeString(9, this.companyName);
            if(this.workingZones != null) {
                for(WorkingZone workingZone: (ArrayList<WorkingZone>) this.workingZones) {
                    writer.writeMessage(10, asField, (!asField) ? (Class)null : WorkingZone.class, workingZone);
                }
            }
            if(this.merchantId != null) {
                writer.writeMessage(11, asField, (!asField) ? (Class)null : EntityId.class, this.merchantId);
            }
            if(this.paymentMethods != null) {
                for(PaymentMethod2 paymentMethod: (ArrayList<PaymentMethod2>) this.paymentMethods) {
                    // Payment methods are passed with a null class hint whatever asField says.
                    writer.writeMessage(12, asField, (Class)null, paymentMethod);
                }
            }
            if(this.addonUrl != null) {
                writer.writeString(100, this.addonUrl);
            }
            if(this.pinnedVehicleTypes != null) {
                Iterator iterator = this.pinnedVehicleTypes.iterator();
                while(true) {
                    if(!iterator.hasNext()) {
                        break;
                    }
                    Object vehicleType = iterator.next();
                    // Null vehicle types are skipped, so a list of three with one null writes two
                    // field-101 entries.
                    if(vehicleType == null) {
                         continue;
                    }
                    writer.writeEnum(101, ((VehicleType)vehicleType).code);
                }
            }
            if(this.paymentGatewayInfos != null) {
                for(PaymentGatewayInfo paymentGatewayInfo: (ArrayList<PaymentGatewayInfo>) this.paymentGatewayInfos) {
                    writer.writeMessage(102, asField, (!asField) ? (Class)null : PaymentGatewayInfo.class, paymentGatewayInfo);
                }
            }
        }
    }

    public final boolean hasRequiredFields() {
        // Mirrors the three checks in write, so a true result means write will not throw
        // MissingFieldException for these three fields.
        if((this.companyId == null) || (this.currency == null) || (this.companyName == null)) {
            return false;
        }
        return true;
    }

    public final String toString() {
        // Text rendering is delegated to a MessageDispatcher3 wrapper through Logger.safeToString.
        return Logger.safeToString(new MessageDispatcher3(this, 0x2));
    }

    public final void print(MessageBuilder out, StateProvider metadata) {
        out.append("CompanyServiceInfo{");
        // A ready provider abbreviates the output to CompanyServiceInfo{..}.
        if(metadata.isReady()) {
            out.append("..}");
            return;
        }
        TextFieldPrinter printer = new TextFieldPrinter(out, metadata);
        // Fields print in the same ascending field-number order as write, and an asterisk in a
        // label marks a field that write requires.
        printer.printList(5, "paymentGatewayIds", this.paymentGatewayIds);
        printer.printMessage(6, "companyId*", this.companyId);
        printer.printValue(this.currency, 7, "currency*");
        printer.printList(8, "tariffs", this.tariffs);
        printer.printString(9, "companyName*", this.companyName);
        printer.printList(10, "workingZones", this.workingZones);
        printer.printMessage(11, "merchantId", this.merchantId);
        printer.printList(12, "paymentMethods", this.paymentMethods);
        printer.printString(100, "addonUrl", this.addonUrl);
        printer.printEnumList(101, "pinnedVehicleTypes", this.pinnedVehicleTypes);
        printer.printList(102, "paymentGatewayInfos", this.paymentGatewayInfos);
        out.append("}");
    }
}
