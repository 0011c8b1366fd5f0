/*
 * Defines the coupon message with type id 270. Public fields hold the data; writeTo checks the
 * target class, writes the id under tag 1 and then hands off to writeFields, which emits each
 * field under a fixed tag number. readField turns one tag at a time back into those fields, and
 * appendFields prints them as text using the same numbers. A tag changed in one of these three
 * methods must be changed in the other two. isValid tests exactly the fields whose absence makes
 * writeFields throw.
 */
package app.messages;

import java.io.IOException;
import java.util.ArrayList;
import app.logging.Logger;
import app.payment3.EntityId;
import app.payment3.Money;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import app.helper.MessageWriter;

@SuppressWarnings("unused")
public class BaseCoupon implements Message2 {

    /**
     * couponId, companyId, createdAt, usagesLimited, usagesCounter, newCustomerOnly and status are
     * required on write. Their boxed or reference types let null mean unset, which both
     * writeFields and isValid test for.
     */
    public EntityId couponId;
    public EntityId companyId;
    public Long createdAt;
    public Money obsoleteCashBonus;
    /**
     * Primitive fields have no unset state. discountBonus, expiresAt and usagesLimit are left off
     * the wire when zero, so a reader that never sees the tag keeps the default zero and the round
     * trip still matches.
     */
    public double discountBonus;
    public long expiresAt;
    public Boolean usagesLimited;
    public int usagesLimit;
    public Integer usagesCounter;
    public Boolean newCustomerOnly;
    /**
     * Sent as its numeric code. readField maps codes 1 to 4 back to constants and any other code
     * to null.
     */
    public CouponStatus status;
    /**
     * Repeated field. A null list and an empty list both write nothing, and reading a message with
     * no tag 12 leaves this null rather than empty.
     */
    public ArrayList<Money> cashBonuses;
    public Money discountLimit;

    /**
     * Writes the body without the type id, which callers using writeTo get first. Required fields
     * are checked in tag order, so fields ahead of a missing one are already written when
     * MissingFieldException is thrown. For example, a null status fails only after tags 1 to 10
     * have gone out.
     */
    public void writeFields(MessageWriter output, boolean embedded, Class<?> targetClass) throws IOException {

        // Fields are written only when no subclass is targeted
        if ((targetClass == null || targetClass.equals(BaseCoupon.class) ? (Class<?>) null : targetClass) == null) {

            {
                Object entity = this.couponId;
                if (entity == null) {
                    throw new MissingFieldException("BaseCoupon", "couponId");
                }
                Class<?> type = EntityId.class;
                // Nested message: the declared class is passed only when embedded is true,
                // otherwise null. Every message field below repeats this pattern.
                output.writeMessage(1, embedded, embedded ? type : null, (Message2) entity);
            }

            {
                Object entity = this.companyId;
                if (entity == null) {
                    throw new MissingFieldException("BaseCoupon", "companyId");
                }
                Class<?> type = EntityId.class;
                output.writeMessage(2, embedded, !embedded ? null : type, (Message2) entity);
            }

            {
                Object entity = this.createdAt;
                if (entity == null) {
                    throw new MissingFieldException("BaseCoupon", "createdAt");
                }
                // The cast unboxes the Long that was checked for null just above.
                output.writeLong(3, (long) entity);
            }

            {
                Object entity = this.obsoleteCashBonus;
                if (entity != null) {
                    Class<?> type = Money.class;
                    output.writeMessage(4, embedded, embedded ? type : null, (Message2) entity);
                }
            }

            {
                double val = this.discountBonus;
                // Example: 0.0, and also -0.0 because it compares equal to 0, writes nothing,
                // while 0.15 is written under tag 5.
                if (val != 0) {
                    output.writeDouble(5, val);
                }
            }

            {
                long val = this.expiresAt;
                if (val != 0) {
                    output.writeLong(6, val);
                }
            }

            {
                Object entity = this.usagesLimited;
                if (entity == null) {
                    throw new MissingFieldException("BaseCoupon", "usagesLimited");
                }
                output.writeBoolean(7, (boolean) entity);
            }

            {
                int val = this.usagesLimit;
                if (val != 0) {
                    output.writeInt(8, val);
                }
            }

            {
                Object entity = this.usagesCounter;
                if (entity == null) {
                    throw new MissingFieldException("BaseCoupon", "usagesCounter");
                }
                output.writeInt(9, (int) entity);
            }

            {
                Object entity = this.newCustomerOnly;
                if (entity == null) {
                    throw new MissingFieldException("BaseCoupon", "newCustomerOnly");
                }
                output.writeBoolean(10, (boolean) entity);
            }

            {
                Object entity = this.status;
                if (entity == null) {
                    throw new MissingFieldException("BaseCoupon", "status");
                }
                // Only the enum's code goes on the wire, so the codes must stay in step with the
                // switch in readField.
                output.writeEnum(11, ((CouponStatus) entity).code);
            }

            {
                Object list = this.cashBonuses;
                if (list != null) {
                    // Each element becomes its own tag 12 entry, in list order.
                    for (Object obj : (ArrayList<?>) list) {
                        output.writeMessage(12, embedded, embedded ? Money.class : null, (Message2) obj);
                    }
                }
            }

            {
                Object entity = this.discountLimit;
                if (entity != null) {
                    Class<?> type = Money.class;
                    output.writeMessage(13, embedded, embedded ? type : (Class<?>) null, (Message2) entity);
                }
            }

        }
    }

    @Override
    public boolean isValid() {
        // True exactly when writeFields would not throw MissingFieldException. Optional and
        // primitive fields never affect the result.
        return couponId != null && companyId != null && createdAt != null && usagesLimited != null && usagesCounter != null && newCustomerOnly != null && status != null;
    }

    @Override
    public int getId() {
        return 270;
    }

    @Override
    public final void mergeFrom(MessageReader input, ExpandablePanel registry) throws MessageException {
        MessageSupport.merge(this, input, registry);
    }

    @Override
    public final MessageBuilder appendTo(MessageBuilder builder) {
        MessageSupport.append(this, builder);
        return builder;
    }

    @Override
    public void writeTo(MessageWriter output, boolean embedded, Class<?> cls) throws IOException {

        // A non-null class other than BaseCoupon is rejected before anything is written, so output
        // is untouched when this throws. Both null and BaseCoupon.class proceed.
        if (cls != null) {
            if (!cls.equals(BaseCoupon.class)) {
                throw new RuntimeException(StringUtils.concat(String.valueOf(getClass()), " does not extends ", String.valueOf(cls)));
            }
        }

        output.writeInt(1, 270);
        this.writeFields(output, embedded, cls);
    }

    @Override
    public void appendFields(MessageBuilder out, StateProvider state) {
        out.writeText("BaseCoupon{");
        // In the ready state only "..}" is appended and no fields are printed. Otherwise every
        // field is printed with its tag, and names ending in * mark the required ones.
        if (state.isReady()) {
            out.writeText("..}");
        } else {
            TextFieldPrinter text = new TextFieldPrinter(out, state);
            {
                text.printMessage(1, "couponId*", this.couponId);
            }
            {
                text.printMessage(2, "companyId*", this.companyId);
            }
            {
                text.printValue(this.createdAt, 3, "createdAt*");
            }
            {
                text.printMessage(4, "obsoleteCashBonus", this.obsoleteCashBonus);
            }
            {
                text.printValue(this.discountBonus, 5, "discountBonus");
            }
            {
                text.printValue(this.expiresAt, 6, "expiresAt");
            }
            {
                text.printValue(this.usagesLimited, 7, "usagesLimited*");
            }
            {
                text.printValue(this.usagesLimit, 8, "usagesLimit");
            }
            {
                text.printValue(this.usagesCounter, 9, "usagesCounter*");
            }
            {
                text.printValue(this.newCustomerOnly, 10, "newCustomerOnly*");
            }
            {
                text.printValue(this.status, 11, "status*");
            }
            {
                text.printList(12, "cashBonuses", this.cashBonuses);
            }
            {
                text.printMessage(13, "discountLimit", this.discountLimit);
            }
            out.writeText("}");
        }
    }

    @Override
    public boolean readField(MessageReader input, ExpandablePanel registry, int tag) throws IOException {
        // Decodes the value for one tag from input and returns true. An unknown tag returns false
        // without reading. A singular tag seen twice keeps the later value.
        switch (tag) {
            case 1: {
                Object entity = input.readMessage(registry);
                this.couponId = (EntityId) entity;
                return true;
            }
            case 2: {
                Object entity = input.readMessage(registry);
                this.companyId = (EntityId) entity;
                return true;
            }
            case 3: {
                long val = input.readLong();
                this.createdAt = Long.valueOf(val);
                return true;
            }
            case 4: {
                Object entity = input.readMessage(registry);
                this.obsoleteCashBonus = (Money) entity;
                return true;
            }
            case 5: {
                double val = input.readDouble();
                this.discountBonus = val;
                return true;
            }
            case 6: {
                long val = input.readLong();
                this.expiresAt = val;
                return true;
            }
            case 7: {
                boolean val = input.readBoolean();
                this.usagesLimited = Boolean.valueOf(val);
                return true;
            }
            case 8: {
                int val = input.readInt();
                this.usagesLimit = val;
                return true;
            }
            case 9: {
                int val = input.readInt();
                this.usagesCounter = Integer.valueOf(val);
                return true;
            }
            case 10: {
                boolean val = input.readBoolean();
                this.newCustomerOnly = Boolean.valueOf(val);
                return true;
            }
            case 11: {
                int val = input.readInt();
                CouponStatus status;
                // Example: code 3 yields EXPIRED, while code 7 yields null. A null status then
                // makes isValid false and writeFields throw.
                switch (val) {
                    case 1:
                        status = CouponStatus.ACTIVE;
                        break;
                    case 2:
                        status = CouponStatus.USED;
                        break;
                    case 3:
                        status = CouponStatus.EXPIRED;
                        break;
                    case 4:
                        status = CouponStatus.CANCELLED;
                        break;
                    default:
                        status = null;
                }
                this.status = status;
                return true;
            }
            case 12: {
                ArrayList<Money> list = this.cashBonuses;
                if (list == null) {
                    // The list is created on the first tag 12, and each further tag 12 appends to
                    // it. Bonuses therefore accumulate across repeated tags and across repeated
                    // merges into the same object.
                    this.cashBonuses = list = (ArrayList<Money>) new ArrayList<Money>();
                }
                list.add((Money) input.readMessage(registry));
                return true;
            }
            case 13: {
                Object entity = input.readMessage(registry);
                this.discountLimit = (Money) entity;
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public String toString() {
        // The text form comes from Logger.format applied to a MessageDispatcher2 wrapping this
        // message, not from appendFields directly.
        MessageDispatcher2 dispatcher = new MessageDispatcher2(this, 11);
        int mode = MessageSupport.formatMode;
        return Logger.format(dispatcher);
    }
}
