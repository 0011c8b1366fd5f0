/*
 * Message type 246 carries required region info, an out-of-area flag, repeated company service
 * entries and working zones to include and exclude, and an optional ApplePayInfo. writeTo emits
 * each repeated field as one tagged record per element under a shared tag. mergeField rebuilds
 * those lists by appending one element per record and creates each list on first use.
 * isInitialized checks only info, the single field whose absence makes writeTo throw.
 */
package app.messages;

import app.util.StringUtils;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.WorkingZone;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.core3.TextFieldPrinter;
import java.io.IOException;
import java.util.ArrayList;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;

public final class RegionInfoResponse implements Message2 {

    /**
     * Stays null until a tag-15 record arrives. A null list and an empty list both write no
     * records, so an empty list read back by mergeField comes back as null.
     */
    public ArrayList<CompanyServiceInfo> companyServiceInfos;
    public RegionInfo info;
    /**
     * Only true is written. False is omitted, so a fresh object reading the records back keeps its
     * default of false.
     */
    public boolean outOfArea;
    /**
     * Zones keep the order in which their tag-18 records were read, which is the order writeTo
     * emitted them.
     */
    public ArrayList<WorkingZone> includeRegion;
    public ArrayList<WorkingZone> excludeRegion;
    /**
     * Written under tag 20 and printed under the label applePayInfo, not under this field's own
     * name.
     */
    public ApplePayInfo appleV2;

    @Override
    public boolean isInitialized() {
        return info != null;
    }

    @Override
    public final int getId() {
        return 246;
    }

    @Override
    public final void mergeFrom(MessageReader messageReader, ExpandablePanel expandablePanel0) throws MessageException {
        MessageSupport.merge(this, messageReader, expandablePanel0);
    }

    @Override
    public MessageBuilder encodeTo(MessageBuilder messageBuilder0) {
        MessageSupport.encode(this, messageBuilder0);
        return messageBuilder0;
    }

    @Override
    public final void writeTo(MessageWriter messageWriter0, boolean writeClasses, Class class0) throws IOException {
        if(class0 != null && !class0.equals(RegionInfoResponse.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(RegionInfoResponse.class), " does not extends ", String.valueOf(class0)));
        }
        messageWriter0.writeInt(1, this.getId());
        if(class0 != null && class0.equals(RegionInfoResponse.class)) {
            class0 = null;
        }
        if(class0 == null) {
            ArrayList<CompanyServiceInfo> arrayList0 = this.companyServiceInfos;
            if(arrayList0 != null) {
                // Each element becomes its own tag-15 record. For example, a list of three entries
                // produces three records in list order.
                for(Object object0: arrayList0) {
                    messageWriter0.writeMessage(15, writeClasses, (writeClasses ? CompanyServiceInfo.class : null), ((CompanyServiceInfo)object0));
                }
            }
            RegionInfo regionInfo0 = this.info;
            // This check runs after the service records are written, so those records are already
            // in the writer when a missing info throws.
            if(regionInfo0 == null) {
                throw new MissingFieldException("RegionInfoResponse", "info");
            }
            messageWriter0.writeMessage(16, writeClasses, (writeClasses ? RegionInfo.class : null), regionInfo0);
            if(this.outOfArea) {
                messageWriter0.writeBool(17, this.outOfArea);
            }
            ArrayList<WorkingZone> arrayList1 = this.includeRegion;
            if(arrayList1 != null) {
                for(Object object1: arrayList1) {
                    messageWriter0.writeMessage(18, writeClasses, (writeClasses ? WorkingZone.class : null), ((WorkingZone)object1));
                }
            }
            ArrayList<WorkingZone> arrayList2 = this.excludeRegion;
            if(arrayList2 != null) {
                for(Object object2: arrayList2) {
                    messageWriter0.writeMessage(19, writeClasses, (writeClasses ? WorkingZone.class : null), ((WorkingZone)object2));
                }
            }
            ApplePayInfo applePayInfo0 = this.appleV2;
            if(applePayInfo0 != null) {
                messageWriter0.writeMessage(20, writeClasses, (writeClasses ? ApplePayInfo.class : null), applePayInfo0);
            }
        }
    }

    @Override
    public final void appendFields(MessageBuilder sb, StateProvider stateProvider) {
        sb.writeText("RegionInfoResponse{");
        // When the provider reports ready, only RegionInfoResponse{..} is produced.
        if(stateProvider.isReady()) {
            sb.writeText("..}");
            return;
        }
        TextFieldPrinter textFieldPrinter0 = new TextFieldPrinter(sb, stateProvider);
        // Repeated fields are printed with printList, and single nested messages with
        // printMessage; the numbers passed are the wire tags.
        textFieldPrinter0.printList(15, "companyServiceInfos", this.companyServiceInfos);
        textFieldPrinter0.printMessage(16, "info*", this.info);
        textFieldPrinter0.printValue(this.outOfArea, 17, "outOfArea");
        textFieldPrinter0.printList(18, "includeRegion", this.includeRegion);
        textFieldPrinter0.printList(19, "excludeRegion", this.excludeRegion);
        textFieldPrinter0.printMessage(20, "applePayInfo", this.appleV2);
        sb.writeText("}");
    }

    @Override
    public final boolean mergeField(MessageReader messageReader0, ExpandablePanel expandablePanel0, int v) throws MessageException {
        switch(v) {
            case 15: {
                // The list is created lazily, so an object with no tag-15 records keeps it null.
                // Each record adds one element, so repeated tags accumulate rather than replace.
                if(this.companyServiceInfos == null) {
                    this.companyServiceInfos = new ArrayList<>();
                }
                this.companyServiceInfos.add(((CompanyServiceInfo)messageReader0.readMessage(expandablePanel0)));
                return true;
            }
            case 16: {
                // A single-valued tag overwrites its field: a second tag-16 record replaces the
                // first info.
                this.info = (RegionInfo)messageReader0.readMessage(expandablePanel0);
                return true;
            }
            case 17: {
                this.outOfArea = messageReader0.readBool();
                return true;
            }
            case 18: {
                if(this.includeRegion == null) {
                    this.includeRegion = new ArrayList<>();
                }
                this.includeRegion.add(((WorkingZone)messageReader0.readMessage(expandablePanel0)));
                return true;
            }
            case 19: {
                if(this.excludeRegion == null) {
                    this.excludeRegion = new ArrayList<>();
                }
                this.excludeRegion.add(((WorkingZone)messageReader0.readMessage(expandablePanel0)));
                return true;
            }
            case 20: {
                this.appleV2 = (ApplePayInfo)messageReader0.readMessage(expandablePanel0);
                return true;
            }
        }
        // Tags the switch does not match fall out of it here and report false.
        return false;
    }

    @Override
    public final String toString() {
        MessageDispatcher3 messageDispatcher3 = new MessageDispatcher3(this, 1);
        int dispatcherVersion = MessageSupport.version;
        return Logger.render(messageDispatcher3);
    }
}
