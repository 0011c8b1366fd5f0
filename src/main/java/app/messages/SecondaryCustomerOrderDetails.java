/*
 * Holds optional extra details for a customer order as message 1570. These are vehicle and tariff
 * enums, notes, three repeated lists of ids or documents, tips, a coupon, a payment method, a
 * premise string and raw payment request bytes. No field is required, so isInitialized is always
 * true and writeTo skips each absent value, testing references for null and tips against zero.
 * Enums travel as integer codes and come back through each enum's fromCode. Lists are written one
 * element per occurrence and rebuilt by appending, which keeps their order.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.EntityId;
import app.payment3.ProfileDocument;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public final class SecondaryCustomerOrderDetails implements Message2 {

  public VehicleType vehicleType;
  public BillingMode tariffType;
  public String notes;
  /**
   * The repeated lists stay null until something is read or assigned. Null and empty both write
   * nothing, so after a read an empty list comes back as null.
   */
  public List<EntityId> merchantIds;

  public List<EntityId> paymentGatewayIds;

  public List<ProfileDocument> documents;

  /**
   * Primitive, so absence cannot be told apart from zero. A value of 0.0 is never written, and a
   * reader that sees no tag 7 keeps 0.0.
   */
  public double tips;
  public EntityId couponId;
  public PaymentMethod2 paymentMethod;
  public String premise;
  /**
   * Handed to writeBytes when it is non-null. readField replaces it with whatever array readBytes
   * returns.
   */
  public byte[] paymentRequestData;

  public SecondaryCustomerOrderDetails() {
  }

  @Override
  public boolean isInitialized() {
    return true;
  }

  @Override
  public int getId() {
    return 1570;
  }

  @Override
  public void readFrom(MessageReader callback, ExpandablePanel info) throws MessageException {
    MessageSupport.read(this, callback, info);
  }

  @Override
  public MessageBuilder appendTo(MessageBuilder builder) {
    MessageSupport.append(this, builder);
    return builder;
  }

  @Override
  public void writeTo(MessageWriter writer, boolean withId, Class requestedMessageType) throws IOException {
    // Only null or this exact class is accepted, and any other requested type throws before
    // output.
    if (requestedMessageType != null && !requestedMessageType.equals(SecondaryCustomerOrderDetails.class))
      throw new RuntimeException(SecondaryCustomerOrderDetails.class + " does not extends " + requestedMessageType);

    // Message Id
    writer.writeInt(1, 1570);

    // Parent (inheritance)
    Class parentType = requestedMessageType == null || requestedMessageType.equals(SecondaryCustomerOrderDetails.class) ? null : requestedMessageType;
    // parentType is always null here, so every present field is written in tag order from 1 to 11.
    if (parentType == null) {
      // vehicleType
      if (vehicleType != null)
        writer.writeEnum(1, vehicleType.code);

      // tariffType
      if (tariffType != null)
        writer.writeEnum(2, tariffType.code);

      // notes
      if (notes != null)
        writer.writeString(3, notes);

      // merchantIds
      if (merchantIds != null)
        for (EntityId p : merchantIds)
          writer.writeMessage(4, withId, withId ? EntityId.class : null, p);

      // paymentGatewayIds
      if (paymentGatewayIds != null)
        for (EntityId p : paymentGatewayIds)
          writer.writeMessage(5, withId, withId ? EntityId.class : null, p);

      // documents
      if (documents != null)
        for (ProfileDocument p : documents)
          writer.writeMessage(6, withId, withId ? ProfileDocument.class : null, p);

      // tips
      if (tips != 0.0d)
        writer.writeDouble(7, tips);

      // couponId
      if (couponId != null)
        writer.writeMessage(8, withId, withId ? EntityId.class : null, couponId);

      // paymentMethod
      if (paymentMethod != null)
        writer.writeMessage(9, withId, null, paymentMethod);

      // premise
      if (premise != null)
        writer.writeString(10, premise);

      // paymentRequestData
      if (paymentRequestData != null)
        writer.writeBytes(11, paymentRequestData);

    }
  }

  @Override
  public void describeTo(MessageBuilder builder, StateProvider stateProvider) {
    builder.writeText("SecondaryCustomerOrderDetails{");
    if (stateProvider.isReady()) {
      builder.writeText("..}");
      return;
    }

    final TextFieldPrinter state = new TextFieldPrinter(builder, stateProvider);
    // Enum values and the tips amount go through printValue, while nested messages and lists use
    // their own printers.
    state.printValue(
        vehicleType,
        1,
        "vehicleType");

    state.printValue(
        tariffType,
        2,
        "tariffType");

    state.printString(
        3,
        "notes",
        notes);

    state.printList(
        4,
        "merchantIds",
        merchantIds);

    state.printList(
        5,
        "paymentGatewayIds",
        paymentGatewayIds);

    state.printList(
        6,
        "documents",
        documents);

    state.printValue(
        tips,
        7,
        "tips");

    state.printMessage(
        8,
        "couponId",
        couponId);

    state.printMessage(
        9,
        "paymentMethod",
        paymentMethod);

    state.printString(
        10,
        "premise",
        premise);

    // The byte array goes through printValue like the scalars, not printString.
    state.printValue(
        paymentRequestData,
        11,
        "paymentRequestData");

    builder.writeText("}");
  }

  @Override
  public boolean readField(MessageReader callback, ExpandablePanel info, int tag) throws IOException {
    switch (tag) {
      // vehicleType
      case 1: {
        // The raw code is passed to VehicleType.fromCode, and whatever it returns is stored
        // without further checks. The same applies to tag 2 with BillingMode.
        vehicleType = VehicleType.fromCode(callback.readInt());
        break;
      }

      // tariffType
      case 2: {
        tariffType = BillingMode.fromCode(callback.readInt());
        break;
      }

      // notes
      case 3: {
        notes = callback.readString();
        break;
      }

      // merchantIds
      case 4: {
        // Each tag-4 occurrence appends one id, and the list is created on the first one. Tags 5
        // and 6 work the same way for their own lists.
        if (merchantIds == null) merchantIds = new ArrayList<>();

        merchantIds.add((EntityId) callback.readMessage(info));
        break;
      }

      // paymentGatewayIds
      case 5: {
        if (paymentGatewayIds == null) paymentGatewayIds = new ArrayList<>();

        paymentGatewayIds.add((EntityId) callback.readMessage(info));
        break;
      }

      // documents
      case 6: {
        if (documents == null) documents = new ArrayList<>();

        documents.add((ProfileDocument) callback.readMessage(info));
        break;
      }

      // tips
      case 7: {
        // For example, 2.5 read here is written back under tag 7. Negative zero compares equal to
        // 0.0d in writeTo and is dropped, while NaN compares unequal and is written.
        tips = callback.readDouble();
        break;
      }

      // couponId
      case 8: {
        couponId = (EntityId) callback.readMessage(info);
        break;
      }

      // paymentMethod
      case 9: {
        // Read under the same tag 9 that writeTo uses. On the write side the nested type class is
        // passed as null even when withId is true.
        paymentMethod = (PaymentMethod2) callback.readMessage(info);
        break;
      }

      // premise
      case 10: {
        premise = callback.readString();
        break;
      }

      // paymentRequestData
      case 11: {
        paymentRequestData = callback.readBytes();
        break;
      }

      default:
        // An unrecognised tag returns false and is left to the caller.
        return false;
    }
    return true;
  }

  @Override
  public String toString() {
    return Logger.format(new MessageDispatcher3(this, 10));
  }

}
