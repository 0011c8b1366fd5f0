/*
 * Sends a passenger-side order update as message 304. It carries a required Order plus optional
 * company, driver session, rating, currency, generation counter, payment gateway data and Apple
 * Pay info. writeTo checks order first and throws MissingFieldException before any field is
 * written if it is null. Otherwise writeTo emits each present field under tags 2 to 13, with tags
 * 5, 8 and 9 unused. readField accepts exactly the tags that writeTo uses, and isInitialized
 * checks only order.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.Company;
import app.payment3.Currency2;
import app.payment3.EntityId;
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

@SuppressWarnings("unused")
public final class UpdateOrderPassengerMessage implements Message2 {

  /**
   * The only required field, and the text output marks it with an asterisk.
   */
  public Order order;
  public Company company;
  public DriverSession driverSession;

  /**
   * Repeated under tag 6. Each element is written as its own occurrence and read back by
   * appending, and null and empty both write nothing.
   */
  public ArrayList<EntityId> acceptedPaymentGatewayIds;

  public Rating byPassenger;
  public Currency2 currency;
  /**
   * Primitive, so a generation of 0 is never written and a missing tag 11 reads back as 0. A value
   * of 7, by contrast, is written and restored as 7.
   */
  public long generation;

  public ApplePayInfo applePayInfo;

  /**
   * Repeated under tag 13 and handled like acceptedPaymentGatewayIds, created on the first element
   * read.
   */
  public ArrayList<PaymentGatewayInfo> acceptedPaymentGatewayInfos;

  public UpdateOrderPassengerMessage() {
  }

  @Override
  public boolean isInitialized() {
    return order != null;
  }

  @Override
  public int getId() {
    return 304;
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
    // Only null or this exact class is accepted, so any other requested type throws before the id.
    if (requestedMessageType != null && !requestedMessageType.equals(UpdateOrderPassengerMessage.class))
      throw new RuntimeException(UpdateOrderPassengerMessage.class + " does not extends " + requestedMessageType);

    // Message Id
    writer.writeInt(1, 304);

    // Parent (inheritance)
    Class parentType = requestedMessageType == null || requestedMessageType.equals(UpdateOrderPassengerMessage.class) ? null : requestedMessageType;
    // parentType is always null here. order is checked before every other field, so a missing
    // order leaves only the id written.
    if (parentType == null) {
      // order
      if (order == null)
        throw new MissingFieldException("UpdateOrderPassengerMessage", "order");

      writer.writeMessage(2, withId, withId ? Order.class : null, order);

      // company
      if (company != null)
        writer.writeMessage(3, withId, withId ? Company.class : null, company);

      // driverSession
      if (driverSession != null)
        writer.writeMessage(4, withId, withId ? DriverSession.class : null, driverSession);

      // acceptedPaymentGatewayIds
      if (acceptedPaymentGatewayIds != null)
        for (EntityId p : acceptedPaymentGatewayIds)
          writer.writeMessage(6, withId, withId ? EntityId.class : null, p);

      // byPassenger
      if (byPassenger != null)
        writer.writeMessage(7, withId, withId ? Rating.class : null, byPassenger);

      // currency
      if (currency != null)
        writer.writeEnum(10, currency.code);

      // generation
      if (generation != 0L)
        writer.writeLong(11, generation);

      // applePayInfo
      if (applePayInfo != null)
        writer.writeMessage(12, withId, withId ? ApplePayInfo.class : null, applePayInfo);

      // acceptedPaymentGatewayInfos
      if (acceptedPaymentGatewayInfos != null)
        for (PaymentGatewayInfo p : acceptedPaymentGatewayInfos)
          writer.writeMessage(13, withId, withId ? PaymentGatewayInfo.class : null, p);

    }
  }

  @Override
  public void describeTo(MessageBuilder builder, StateProvider stateProvider) {
    builder.writeText("UpdateOrderPassengerMessage{");
    // A ready provider prints just "..}" and skips every field.
    if (stateProvider.isReady()) {
      builder.writeText("..}");
      return;
    }

    final TextFieldPrinter state = new TextFieldPrinter(builder, stateProvider);
    state.printMessage(
        2,
        "order*",
        order);

    state.printMessage(
        3,
        "company",
        company);

    state.printMessage(
        4,
        "driverSession",
        driverSession);

    state.printList(
        6,
        "acceptedPaymentGatewayIds",
        acceptedPaymentGatewayIds);

    state.printMessage(
        7,
        "byPassenger",
        byPassenger);

    state.printValue(
        currency,
        10,
        "currency");

    state.printValue(
        generation,
        11,
        "generation");

    state.printMessage(
        12,
        "applePayInfo",
        applePayInfo);

    state.printList(
        13,
        "acceptedPaymentGatewayInfos",
        acceptedPaymentGatewayInfos);

    builder.writeText("}");
  }

  @Override
  public boolean readField(MessageReader callback, ExpandablePanel info, int tag) throws MessageException {
    switch (tag) {
      // order
      case 2: {
        order = (Order) callback.readMessage(info);
        break;
      }

      // company
      case 3: {
        company = (Company) callback.readMessage(info);
        break;
      }

      // driverSession
      case 4: {
        driverSession = (DriverSession) callback.readMessage(info);
        break;
      }

      // acceptedPaymentGatewayIds
      case 6: {
        if (acceptedPaymentGatewayIds == null) acceptedPaymentGatewayIds = new ArrayList<>();

        acceptedPaymentGatewayIds.add((EntityId) callback.readMessage(info));
        break;
      }

      // byPassenger
      case 7: {
        byPassenger = (Rating) callback.readMessage(info);
        break;
      }

      // currency
      case 10: {
        // The currency travels as its code, and whatever Currency2.fromCode returns for that
        // number is stored.
        currency = Currency2.fromCode(callback.readInt());
        break;
      }

      // generation
      case 11: {
        // A repeated tag 11 overwrites the earlier value, so the last occurrence wins.
        generation = callback.readLong();
        break;
      }

      // applePayInfo
      case 12: {
        applePayInfo = (ApplePayInfo) callback.readMessage(info);
        break;
      }

      // acceptedPaymentGatewayInfos
      case 13: {
        if (acceptedPaymentGatewayInfos == null) acceptedPaymentGatewayInfos = new ArrayList<>();

        acceptedPaymentGatewayInfos.add((PaymentGatewayInfo) callback.readMessage(info));
        break;
      }

      default:
        // Unrecognised tags, including the unused 5, 8 and 9, return false and are left to the
        // caller.
        return false;
    }
    return true;
  }

  @Override
  public String toString() {
    return Logger.format(new MessageFormatter(this, 11));
  }

}
