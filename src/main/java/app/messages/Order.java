/*
 * Encodes an order as message 222 with five required parts (passenger company id, order id,
 * details, status and log) plus optional estimation, trip summary, tariff, pricing and flag
 * fields. writeTo checks and writes the required fields in tag order, interleaved with the
 * optional ones, and skips optional values that are null, false or zero. readField maps each tag
 * back onto its field and appendFields prints every field through a TextFieldPrinter. Tags 7, 10,
 * 12, 13 and 19 are neither written nor read, and orderChatEnabled sits on tag 40000.
 */
package app.messages;

import app.util.StringUtils;
import app.core3.TextFieldPrinter;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.EntityId;
import app.payment3.UnitSystem;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;

public final class Order implements Message2 {
    /**
     * Boolean and double fields default to false and 0.0, and writeTo omits those values, so after
     * a round trip an omitted field and a field set to its default look the same.
     */
    public boolean archived;
    public boolean dispatcherActionRequired;
    public Estimation estimation;
    public LinkedOrder linkedOrder;
    public EntityId orderId;
    public OrderLog orderLog;
    public boolean orderChatEnabled;
    public OrderDetails orderDetails;
    public OrderStatus orderStatus;
    public EntityId passengerCompanyId;
    public boolean paymentChangeAllowed;
    /**
     * Written only when non-zero; 0.0 is never sent and reads back as the default 0.0.
     */
    public double priceMultiplier;
    public Tariff tariff;
    /**
     * Decoded by hand in readField from two known codes, not through a fromCode lookup.
     */
    public PriceRejectReason unpaidReason;
    public UnitSystem measurement;
    public TripSummary tripSummary;

    @Override
    public final boolean isInitialized() {
        // Checks the same five fields that writeTo refuses to omit; any one of them null makes
        // this false.
        if (this.passengerCompanyId == null || this.orderId == null || this.orderDetails == null || this.orderStatus == null || this.orderLog == null) {
            return false;
        }
        return true;
    }

    @Override
    public final int getId() {
        return 222;
    }

    @Override
    public final void mergeFrom(MessageReader _in, ExpandablePanel input) throws MessageException {
        MessageSupport.mergeFrom(this, _in, input);
    }

    @Override
    public final MessageBuilder writeDebugTo(MessageBuilder out) {
        MessageSupport.writeDebugTo(this, out);
        return out;
    }

    @Override
    public final void writeTo(MessageWriter _out, boolean isRpcMessage, Class messageClass) throws IOException {
        Class classType;
        // After this check messageClass is null or Order.class, so classType is always null below
        // and every field is considered for writing.
        if (messageClass != null && !messageClass.equals(Order.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(Order.class), " does not extends ", String.valueOf(messageClass)));
        }
        _out.writeId(1, 222);
        if (messageClass == null || !messageClass.equals(Order.class)) {
            classType = messageClass;
        } else {
            classType = null;
        }
        if (classType == null) {
            // Required fields are checked one at a time as they are written, so a missing field
            // throws after the earlier tags are already in _out; for example, a null orderDetails
            // throws after tags 1 and 2 were written.
            if (this.passengerCompanyId == null) {
                throw new MissingFieldException("Order", "passengerCompanyId");
            }
            _out.writeMessage(1, isRpcMessage, isRpcMessage ? EntityId.class : null, this.passengerCompanyId);
            if (this.orderId == null) {
                throw new MissingFieldException("Order", "orderId");
            }
            _out.writeMessage(2, isRpcMessage, isRpcMessage ? EntityId.class : null, this.orderId);
            if (this.orderDetails == null) {
                throw new MissingFieldException("Order", "orderDetails");
            }
            _out.writeMessage(3, isRpcMessage, isRpcMessage ? OrderDetails.class : null, this.orderDetails);
            if (this.orderStatus == null) {
                throw new MissingFieldException("Order", "orderStatus");
            }
            // Enums go on the wire as their numeric code.
            _out.writeEnum(4, this.orderStatus.code);
            // Optional estimation falls between required tags 4 and 6, and it is written only when
            // non-null.
            if (this.estimation != null) {
                _out.writeMessage(5, isRpcMessage, isRpcMessage ? Estimation.class : null, this.estimation);
            }
            if (this.orderLog == null) {
                throw new MissingFieldException("Order", "orderLog");
            }
            _out.writeMessage(6, isRpcMessage, isRpcMessage ? OrderLog.class : null, this.orderLog);
            // Booleans are written only when true, so false is sent as an absent field.
            if (this.dispatcherActionRequired) {
                _out.writeBoolean(8, this.dispatcherActionRequired);
            }
            if (this.tripSummary != null) {
                _out.writeMessage(9, isRpcMessage, isRpcMessage ? TripSummary.class : null, this.tripSummary);
            }
            if (this.measurement != null) {
                _out.writeEnum(11, this.measurement.code);
            }
            if (this.tariff != null) {
                _out.writeMessage(14, isRpcMessage, isRpcMessage ? Tariff.class : null, this.tariff);
            }
            if (this.unpaidReason != null) {
                _out.writeEnum(15, this.unpaidReason.code);
            }
            if (this.archived) {
                _out.writeBoolean(16, this.archived);
            }
            // The exact comparison with 0.0 means that any non-zero value, even a very small one,
            // is written.
            if (this.priceMultiplier != 0.0d) {
                _out.writeDouble(17, this.priceMultiplier);
            }
            if (this.linkedOrder != null) {
                _out.writeMessage(18, isRpcMessage, isRpcMessage ? LinkedOrder.class : null, this.linkedOrder);
            }
            if (this.paymentChangeAllowed) {
                _out.writeBoolean(20, this.paymentChangeAllowed);
            }
            if (this.orderChatEnabled) {
                // orderChatEnabled uses tag 40000, far above the other tags, and is written last.
                _out.writeBoolean(40000, this.orderChatEnabled);
            }
        }
    }

    @Override
    public final void appendFields(MessageBuilder _out, StateProvider state) {
        _out.writeText("Order{");
        // A ready state prints only "Order{..}" and skips every field.
        if (state.isReady()) {
            _out.writeText("..}");
            return;
        }
        TextFieldPrinter _printer = new TextFieldPrinter(_out, state);
        // Names with an asterisk are the five fields that isInitialized requires; the printer
        // receives each field's tag along with its label.
        _printer.printObject(1, "passengerCompanyId*", this.passengerCompanyId);
        _printer.printObject(2, "orderId*", this.orderId);
        _printer.printObject(3, "orderDetails*", this.orderDetails);
        _printer.printValue(this.orderStatus, 4, "orderStatus*");
        _printer.printObject(5, "estimation", this.estimation);
        _printer.printObject(6, "orderLog*", this.orderLog);
        _printer.printValue(this.dispatcherActionRequired, 8, "dispatcherActionRequired");
        _printer.printObject(9, "tripSummary", this.tripSummary);
        _printer.printValue(this.measurement, 11, "measurement");
        _printer.printObject(14, "tariff", this.tariff);
        _printer.printValue(this.unpaidReason, 15, "unpaidReason");
        _printer.printValue(this.archived, 16, "archived");
        _printer.printValue(this.priceMultiplier, 17, "priceMultiplier");
        _printer.printObject(18, "linkedOrder", this.linkedOrder);
        _printer.printValue(this.paymentChangeAllowed, 20, "paymentChangeAllowed");
        _printer.printValue(this.orderChatEnabled, 40000, "orderChatEnabled");
        _out.writeText("}");
    }

    @Override
    public final boolean readField(MessageReader _in, ExpandablePanel input, int tag) throws MessageException {
        // Each recognised tag overwrites its field; a repeated tag keeps only the last value read.
        switch (tag) {
            case 1:
                this.passengerCompanyId = (EntityId) _in.readMessage(input);
                return true;
            case 2:
                this.orderId = (EntityId) _in.readMessage(input);
                return true;
            case 3:
                this.orderDetails = (OrderDetails) _in.readMessage(input);
                return true;
            case 4:
                // orderStatus and measurement rely on fromCode for their enum lookup, unlike
                // unpaidReason below.
                this.orderStatus = OrderStatus.fromCode(_in.readEnum());
                return true;
            case 5:
                this.estimation = (Estimation) _in.readMessage(input);
                return true;
            case 6:
                this.orderLog = (OrderLog) _in.readMessage(input);
                return true;
            case 8:
                this.dispatcherActionRequired = _in.readBoolean();
                return true;
            case 9:
                this.tripSummary = (TripSummary) _in.readMessage(input);
                return true;
            case 11:
                this.measurement = UnitSystem.fromCode(_in.readEnum());
                return true;
            case 14:
                this.tariff = (Tariff) _in.readMessage(input);
                return true;
            case 15:
                // Code 1 gives WRONG_PRICE, code 2 gives NO_FUNDS, and any other code sets
                // unpaidReason to null, replacing any earlier value.
                int code = _in.readEnum();
                PriceRejectReason priceRejectReason = null;
                if (code != 1) {
                    if (code == 2) {
                        priceRejectReason = PriceRejectReason.NO_FUNDS;
                    }
                } else {
                    priceRejectReason = PriceRejectReason.WRONG_PRICE;
                }
                this.unpaidReason = priceRejectReason;
                return true;
            case 16:
                this.archived = _in.readBoolean();
                return true;
            case 17:
                this.priceMultiplier = _in.readDouble();
                return true;
            case 18:
                this.linkedOrder = (LinkedOrder) _in.readMessage(input);
                return true;
            case 20:
                this.paymentChangeAllowed = _in.readBoolean();
                return true;
            case 40000:
                this.orderChatEnabled = _in.readBoolean();
                return true;
            // Unknown tags, including the unused 7, 10, 12, 13 and 19, return false without
            // reading.
            default:
                return false;
        }
    }

    @Override
    public final String toString() {
        int flags = MessageSupport.flags;
        return Logger.format(new MessageSerializer(this, 27));
    }
}
