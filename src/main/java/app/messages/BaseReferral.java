/*
 * Converts one referral record between Java fields, a binary field stream and a readable text
 * dump. writeTo emits the type tag 268 and hands off to writeFields, which writes fields 1 to 10
 * in number order and throws MissingFieldException on any of the six required fields that is null.
 * isValid checks the same six fields. readField maps one incoming field number onto its member.
 * appendFields prints every field and marks the required ones with a star, and toString formats
 * through Logger.
 */
package app.messages;

import app.core3.TextFieldPrinter;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.EntityId;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import java.io.IOException;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;

public class BaseReferral implements Message2 {

    public EntityId referralId;
    public String referralCode;
    /**
     * Boxed so that a missing timestamp can be told apart from zero; it is required for writing.
     */
    public Long createdAt;
    public Boolean invitesLimited;
    /**
     * A primitive has no missing state, so zero counts as unset and is left out of the output.
     */
    public int invitesLimit;
    public Integer invitesCounter;
    public CouponStatus2 status;
    public CouponTemplate couponBySharing;
    public CouponTemplate couponForSharing;
    public ApiEnvironment serviceSpace;

    @Override
    public boolean isValid() {
        return this.referralId != null && this.createdAt != null && this.invitesLimited != null && this.invitesCounter != null && this.status != null && this.serviceSpace != null;
    }

    @Override
    public int getId() {
        return 268;
    }

    @Override
    public final void mergeFrom(MessageReader reader, ExpandablePanel expandablePanel) throws MessageException {
        MessageSupport.mergeFrom(this, reader, expandablePanel);
    }

    @Override
    public final MessageBuilder appendUnknownFields(MessageBuilder builder) {
        MessageSupport.appendUnknownFields(this, builder);
        return builder;
    }

    @Override
    public void writeTo(MessageWriter output, boolean mergeWithinSameFile, Class<?> extend) throws IOException {
        // A null extend or this exact class writes this message; any other class falls through to
        // the throw below.
        if (extend == null || extend.equals(BaseReferral.class)) {
            // Field 1 carries the message id that getId returns, and the fields follow it.
            output.writeInt32(1, 268);
            writeFields(output, mergeWithinSameFile, extend);
            return;
        } else {
            throw new RuntimeException(StringUtils.concat(String.valueOf(getClass()), " does not extends ", String.valueOf(extend)));
        }
    }

    /**
     * When extend names a different class, nothing is written and the call returns quietly,
     * whereas writeTo throws in that case.
     */
    public void writeFields(MessageWriter output, boolean mergeWithinSameFile, Class<?> extend) throws IOException {
        if (extend == null || extend.equals(BaseReferral.class)) {
            // Cleared so that the nested write of field 9 gets null unless mergeWithinSameFile
            // swaps in CouponTemplate.
            extend = null;
            // Each required field is checked just before it is written. A missing one therefore
            // throws after the tag and the earlier fields have already reached output.
            if (this.referralId == null) {
                throw new MissingFieldException("BaseReferral", "referralId");
            }
            output.writeMessage(1, mergeWithinSameFile, mergeWithinSameFile ? EntityId.class : null, this.referralId);
            String referralCode = this.referralCode;
            if (referralCode != null) {
                output.writeString(2, referralCode);
            }
            if (this.createdAt == null) {
                throw new MissingFieldException("BaseReferral", "createdAt");
            }
            output.writeInt64(3, this.createdAt);
            if (this.invitesLimited == null) {
                throw new MissingFieldException("BaseReferral", "invitesLimited");
            }
            output.writeBool(4, this.invitesLimited);
            // Zero is skipped. Because the field defaults to 0, an invitesLimit of 0 and an absent
            // field 5 read back the same.
            if (this.invitesLimit != 0) {
                output.writeInt32(5, this.invitesLimit);
            }
            if (this.invitesCounter == null) {
                throw new MissingFieldException("BaseReferral", "invitesCounter");
            }
            output.writeInt32(6, this.invitesCounter);
            if (this.status == null) {
                throw new MissingFieldException("BaseReferral", "status");
            }
            // status goes out as its code, and readField maps codes 1 to 4 back. Any code written
            // here has to appear in that table or it will read back as null.
            output.writeEnum(7, this.status.code);
            CouponTemplate couponTemplate = this.couponBySharing;
            if (couponTemplate != null) {
                output.writeMessage(8, mergeWithinSameFile, mergeWithinSameFile ? CouponTemplate.class : null, couponTemplate);
            }
            CouponTemplate couponTemplate2 = this.couponForSharing;
            if (couponTemplate2 != null) {
                // Same effect as the inline ternary used for field 8: the nested class is passed
                // only when merging.
                if (mergeWithinSameFile) {
                    extend = CouponTemplate.class;
                }
                output.writeMessage(9, mergeWithinSameFile, extend, couponTemplate2);
            }
            if (this.serviceSpace == null) {
                throw new MissingFieldException("BaseReferral", "serviceSpace");
            }
            // serviceSpace is written by value and read back through ApiEnvironment.fromCode, so
            // the two mappings must agree.
            output.writeEnum(10, this.serviceSpace.value);
            return;
        }
    }

    @Override
    public void appendFields(MessageBuilder builder, StateProvider sp) {
        String str;
        builder.writeText("BaseReferral{");
        // When sp.isReady() is true, the fields are elided and the output reads BaseReferral{..}.
        if (sp.isReady()) {
            str = "..}";
        } else {
            TextFieldPrinter tfp = new TextFieldPrinter(builder, sp);
            // A trailing star in a label marks a field that writeFields requires.
            tfp.writeMessageField(1, "referralId*", this.referralId);
            tfp.writeStringField(2, "referralCode", this.referralCode);
            tfp.writeField(this.createdAt, 3, "createdAt*");
            tfp.writeField(this.invitesLimited, 4, "invitesLimited*");
            tfp.writeField(this.invitesLimit, 5, "invitesLimit");
            tfp.writeField(this.invitesCounter, 6, "invitesCounter*");
            tfp.writeField(this.status, 7, "status*");
            tfp.writeMessageField(8, "couponBySharing", this.couponBySharing);
            tfp.writeMessageField(9, "couponForSharing", this.couponForSharing);
            tfp.writeField(this.serviceSpace, 10, "serviceSpace*");
            str = "}";
        }
        builder.writeText(str);
    }

    @Override
    public boolean readField(MessageReader reader, ExpandablePanel expandablePanel, int i) throws IOException {
        // Any field number outside 1 to 10 returns false so the caller can treat it as unknown. A
        // known field overwrites whatever the member held, so a repeated field keeps its last
        // value.
        switch (i) {
            case 1:
                this.referralId = (EntityId) reader.readMessage(expandablePanel);
                break;
            case 2:
                this.referralCode = reader.readString();
                break;
            case 3:
                this.createdAt = Long.valueOf(reader.readInt64());
                break;
            case 4:
                this.invitesLimited = Boolean.valueOf(reader.readBool());
                break;
            case 5:
                this.invitesLimit = reader.readInt32();
                break;
            case 6:
                this.invitesCounter = Integer.valueOf(reader.readInt32());
                break;
            case 7:
                int v = reader.readInt32();
                // Code 1 maps to ACTIVE, 2 to USED, 3 to EXPIRED and 4 to CANCELLED. For example,
                // v = 3 fails the first two tests and yields EXPIRED. Any other code leaves status
                // null, which makes isValid false and makes writeFields throw.
                this.status = v != 1 ? v != 2 ? v != 3 ? v != 4 ? null : CouponStatus2.CANCELLED : CouponStatus2.EXPIRED : CouponStatus2.USED : CouponStatus2.ACTIVE;
                break;
            case 8:
                this.couponBySharing = (CouponTemplate) reader.readMessage(expandablePanel);
                break;
            case 9:
                this.couponForSharing = (CouponTemplate) reader.readMessage(expandablePanel);
                break;
            case 10:
                this.serviceSpace = ApiEnvironment.fromCode(reader.readInt32());
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Formatting is delegated to Logger.format with a MessageDispatcher2 wrapping this
        // message.
        MessageDispatcher2 source = new MessageDispatcher2(this, 12);
        int flags = MessageSupport.flags;
        return Logger.format(source);
    }
}
