/*
 * Encodes and decodes message 1233, a trip estimate request. It carries waypoints, pickup time,
 * timezone offset, accepted payment method types, vehicle and tariff choices, optional special
 * price and discount messages, and an order id. writeWithHeader writes the id and then each
 * present field in field-number order, and throws MissingFieldException when pickupTime or
 * timezoneOffset is null. readField handles one field number per call, appends to the repeated
 * lists and turns enum codes back into constants. appendFields prints the same fields as text and
 * stars the two required names.
 */
package app.payment2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import app.helper.MessageWriter;
import app.core3.TextFieldPrinter;
import app.logging.Logger;
import app.payment3.EntityId;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import adapter.ToStringAdapter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;

public final class EstimateTripOperatorRequest
  implements Message2
{
  /**
   * Repeated field 1. It stays null until the first waypoint is read, and a null or empty list
   * writes nothing, so an empty list reads back as null.
   */
  public ArrayList waypoints;
  /**
   * Boxed so that null means not set; isSet and writeWithHeader both test it for null.
   */
  public Long pickupTime;
  /**
   * Repeated enum field 3; null entries are dropped on write.
   */
  public ArrayList paymentMethodTypes;
  public Long timezoneOffset;
  public ServiceType vehicleType;
  public PricingMode tariffType;
  public SpecialTripPriceMessage specialTripPrice;
  public SpecialTripDiscountMessage specialTripDiscount;
  public EntityId orderId;
  
  @Override
  public boolean isSet()
  {
    // Only pickupTime and timezoneOffset are required, and every other field may stay null.
    return (pickupTime != null) && (timezoneOffset != null);
  }
  
  @Override
  public int getId()
  {
    return 1233;
  }
  
  @Override
  public void readFrom(MessageReader paramMessageReader, ExpandablePanel paramExpandablePanel)
    throws MessageException
  {
    MessageSupport.readFrom(this, paramMessageReader, paramExpandablePanel);
  }
  
  @Override
  public MessageBuilder toBuffer(MessageBuilder paramMessageBuilder)
  {
    MessageSupport.toBuffer(this, paramMessageBuilder);
    return paramMessageBuilder;
  }
  
  @Override
  public void writeWithHeader(MessageWriter paramMessageWriter, boolean paramBoolean, Class paramClass)
    throws IOException
  {
    Class localClass1 = EstimateTripOperatorRequest.class;
    // Any non-null paramClass other than this class throws before the header is written.
    if ((paramClass != null) && (!paramClass.equals(localClass1))) {
      throw new RuntimeException(StringUtils.concat(String.valueOf(localClass1), " does not extends ", String.valueOf(paramClass)));
    }
    // Header field 1 carries the value getId returns.
    paramMessageWriter.writeInt(1, 1233);
    Class localClass2 = paramClass;
    if ((localClass2 == null) || (localClass2.equals(localClass1)))
    {
      ArrayList localArrayList1 = waypoints;
      // Each waypoint becomes its own field-1 entry in list order, so a list of three writes three
      // field-1 messages.
      if (localArrayList1 != null)
      {
        Iterator localIterator1;
        localIterator1 = localArrayList1.iterator();
        while (localIterator1.hasNext())
        {
          // The cast assumes every entry is a GeoWaypoint; any other type throws
          // ClassCastException here.
          GeoWaypoint localGeoWaypoint = (GeoWaypoint)localIterator1.next();
          Class localClass3 = paramBoolean ? GeoWaypoint.class : null;
          paramMessageWriter.writeMessage(1, paramBoolean, localClass3, localGeoWaypoint);
        }
      }
      Long localLong1 = pickupTime;
      // This check runs after the waypoint loop, so waypoints may already be in the writer when
      // the exception is thrown.
      if (localLong1 == null) {
        throw new MissingFieldException("ApiEstimateTripOperatorRequest", "pickupTime");
      }
      paramMessageWriter.writeLong(2, localLong1);
      ArrayList localArrayList2 = paymentMethodTypes;
      if (localArrayList2 != null)
      {
        Iterator localIterator2;
        localIterator2 = localArrayList2.iterator();
        while (localIterator2.hasNext())
        {
          PaymentMethodType localPaymentMethodType = (PaymentMethodType)localIterator2.next();
          // Null entries are skipped, so a list [null, X] writes a single field-3 code.
          if (localPaymentMethodType != null) {
            paramMessageWriter.writeEnum(3, localPaymentMethodType.code);
          }
        }
      }
      Long localLong2 = timezoneOffset;
      if (localLong2 == null) {
        throw new MissingFieldException("ApiEstimateTripOperatorRequest", "timezoneOffset");
      }
      paramMessageWriter.writeLong(4, localLong2);
      // The optional enums and messages below are written only when non-null, so they stay null on
      // reading when absent.
      ServiceType localServiceType = vehicleType;
      if (localServiceType != null) {
        paramMessageWriter.writeEnum(5, localServiceType.code);
      }
      PricingMode localPricingMode = tariffType;
      if (localPricingMode != null) {
        paramMessageWriter.writeEnum(6, localPricingMode.code);
      }
      SpecialTripPriceMessage localSpecialTripPriceMessage = specialTripPrice;
      if (localSpecialTripPriceMessage != null)
      {
        // As with the other nested messages, the class is passed on only when paramBoolean is
        // true.
        Class localClass5 = paramBoolean ? SpecialTripPriceMessage.class : null;
        paramMessageWriter.writeMessage(7, paramBoolean, localClass5, localSpecialTripPriceMessage);
      }
      SpecialTripDiscountMessage localSpecialTripDiscountMessage = specialTripDiscount;
      if (localSpecialTripDiscountMessage != null)
      {
        Class localClass6 = paramBoolean ? SpecialTripDiscountMessage.class : null;
        paramMessageWriter.writeMessage(8, paramBoolean, localClass6, localSpecialTripDiscountMessage);
      }
      EntityId localEntityId = orderId;
      if (localEntityId != null)
      {
        Class localClass4 = paramBoolean ? EntityId.class : null;
        paramMessageWriter.writeMessage(9, paramBoolean, localClass4, localEntityId);
      }
    }
  }
  
  @Override
  public void appendFields(MessageBuilder paramMessageBuilder, StateProvider paramStateProvider)
  {
    paramMessageBuilder.writeText("ApiEstimateTripOperatorRequest{");
    String str;
    // When the provider reports ready, the text ends with "..}" and no fields are printed.
    if (paramStateProvider.isReady())
    {
      str = "..}";
    }
    else
    {
      TextFieldPrinter localTextFieldPrinter = new TextFieldPrinter(paramMessageBuilder, paramStateProvider);
      // Names ending in * mark the fields that writeWithHeader requires.
      localTextFieldPrinter.printMessageList(1, "waypoints", waypoints);
      localTextFieldPrinter.printValue(pickupTime, 2, "pickupTime*");
      localTextFieldPrinter.printList(3, "paymentMethodTypes", paymentMethodTypes);
      localTextFieldPrinter.printValue(timezoneOffset, 4, "timezoneOffset*");
      localTextFieldPrinter.printValue(vehicleType, 5, "vehicleType");
      localTextFieldPrinter.printValue(tariffType, 6, "tariffType");
      localTextFieldPrinter.printMessage(7, "specialTripPrice", specialTripPrice);
      localTextFieldPrinter.printMessage(8, "specialTripDiscount", specialTripDiscount);
      localTextFieldPrinter.printMessage(9, "orderId", orderId);
      str = "}";
    }
    paramMessageBuilder.writeText(str);
  }
  
  @Override
  public boolean readField(MessageReader paramMessageReader, ExpandablePanel paramExpandablePanel, int paramInt) throws MessageException
  {
    // Dispatches on field number: 1 is a waypoint, 2 pickup time, 3 a payment method type, 4
    // timezone offset, 5 vehicle type, 6 tariff type, and 7 to 9 the nested messages. Any other
    // number returns false without reading.
    if (paramInt != 1)
    {
      if (paramInt != 2)
      {
        if (paramInt != 3)
        {
          if (paramInt != 4)
          {
            if (paramInt != 5)
            {
              if (paramInt != 6)
              {
                if (paramInt != 7)
                {
                  if (paramInt != 8)
                  {
                    if (paramInt != 9) {
                      return false;
                    }
                    orderId = ((EntityId)paramMessageReader.readMessage(paramExpandablePanel));
                  }
                  else
                  {
                    specialTripDiscount = ((SpecialTripDiscountMessage)paramMessageReader.readMessage(paramExpandablePanel));
                  }
                }
                else
                {
                  specialTripPrice = ((SpecialTripPriceMessage)paramMessageReader.readMessage(paramExpandablePanel));
                }
              }
              else
              {
                int i;
                i = paramMessageReader.readInt();
                PricingMode localPricingMode;
                // Tariff code 1 gives PRECISE and 2 gives HOURLY; any other code stores null in
                // tariffType.
                if (i != 1)
                {
                  if (i != 2) {
                    localPricingMode = null;
                  } else {
                    localPricingMode = PricingMode.HOURLY;
                  }
                }
                else {
                  localPricingMode = PricingMode.PRECISE;
                }
                tariffType = localPricingMode;
              }
            }
            else
            {
              int i;
              i = paramMessageReader.readInt();
              ServiceType localServiceType;
              // Code 1000 is checked first and gives SPACESHIP. Other codes go through nested
              // switches covering 0 to 47, 100 to 103, 200 to 203 and 300 to 314. For example, 101
              // misses the first switch and matches PLUMBER in the second, while 50 reaches every
              // default and leaves vehicleType null.
              if (i != 1000) {
                switch (i)
                {
                case 0: 
                  localServiceType = ServiceType.ECONOMY;
                  break;
                case 1: 
                  localServiceType = ServiceType.CLASSIC;
                  break;
                case 2: 
                  localServiceType = ServiceType.BUSINESS;
                  break;
                case 3: 
                  localServiceType = ServiceType.LUXURY;
                  break;
                case 4: 
                  localServiceType = ServiceType.RICKSHAW;
                  break;
                case 5: 
                  localServiceType = ServiceType.MOTO;
                  break;
                case 6: 
                  localServiceType = ServiceType.TESLA;
                  break;
                case 7: 
                  localServiceType = ServiceType.BLACK_CAR;
                  break;
                case 8: 
                  localServiceType = ServiceType.BLACK_CAB;
                  break;
                case 9: 
                  localServiceType = ServiceType.SUV;
                  break;
                case 10: 
                  localServiceType = ServiceType.MINIVAN;
                  break;
                case 11: 
                  localServiceType = ServiceType.VAN;
                  break;
                case 12: 
                  localServiceType = ServiceType.BUS;
                  break;
                case 13: 
                  localServiceType = ServiceType.LIMOUSINE;
                  break;
                case 14: 
                  localServiceType = ServiceType.HELICOPTER;
                  break;
                case 15: 
                  localServiceType = ServiceType.SPEED_BOAT;
                  break;
                case 16: 
                  localServiceType = ServiceType.YACHT;
                  break;
                case 17: 
                  localServiceType = ServiceType.TOW_TRUCK;
                  break;
                case 18: 
                  localServiceType = ServiceType.AMBULANCE;
                  break;
                case 19: 
                  localServiceType = ServiceType.PARATRANSIT;
                  break;
                case 20: 
                  localServiceType = ServiceType.DELIVERY_TRUCK;
                  break;
                case 21: 
                  localServiceType = ServiceType.MOTO_XL;
                  break;
                case 22: 
                  localServiceType = ServiceType.COURIER;
                  break;
                case 23: 
                  localServiceType = ServiceType.PEDICAB;
                  break;
                case 24: 
                  localServiceType = ServiceType.TOW_TRUCK_SMALL;
                  break;
                case 25: 
                  localServiceType = ServiceType.TOW_TRUCK_INDUSTRIAL;
                  break;
                case 26: 
                  localServiceType = ServiceType.ELECTRIC_VEHICLE;
                  break;
                case 27: 
                  localServiceType = ServiceType.GIRL_DRIVER;
                  break;
                case 28: 
                  localServiceType = ServiceType.RORMORK;
                  break;
                case 29: 
                  localServiceType = ServiceType.TESLA_MODEL_X;
                  break;
                case 30: 
                  localServiceType = ServiceType.TESLA_MODEL_3;
                  break;
                case 31: 
                  localServiceType = ServiceType.PICKUP_TRUCK;
                  break;
                case 32: 
                  localServiceType = ServiceType.MICRO_BUS;
                  break;
                case 33: 
                  localServiceType = ServiceType.EXCEPTIONAL;
                  break;
                case 34: 
                  localServiceType = ServiceType.MERCEDES_MAYBACH;
                  break;
                case 35: 
                  localServiceType = ServiceType.MERCEDES_V_CLASS;
                  break;
                case 36: 
                  localServiceType = ServiceType.AIRPORT_TRANSFER;
                  break;
                case 37: 
                  localServiceType = ServiceType.BUSINESS_JET;
                  break;
                case 38: 
                  localServiceType = ServiceType.REFUELING;
                  break;
                case 39: 
                  localServiceType = ServiceType.TRIPORTEUR_DOCKER;
                  break;
                case 40: 
                  localServiceType = ServiceType.WITH_CHILD_SEAT;
                  break;
                case 41: 
                  localServiceType = ServiceType.GARBAGE_TRUCK;
                  break;
                case 42: 
                  localServiceType = ServiceType.COMMERCIAL_MINIBUS;
                  break;
                case 43: 
                  localServiceType = ServiceType.CARGO_TRUCK;
                  break;
                case 44: 
                  localServiceType = ServiceType.FLATBED_TRUCK;
                  break;
                case 45: 
                  localServiceType = ServiceType.CONTAINER_TRUCK;
                  break;
                case 46: 
                  localServiceType = ServiceType.OPEN_SIDED_TRUCK;
                  break;
                case 47: 
                  localServiceType = ServiceType.OPEN_SIDED_TRUCK_WITH_TRAILER;
                  break;
                // Codes outside 0 to 47 continue here, and each inner default passes the code on
                // to the next range.
                default: 
                  switch (i)
                  {
                  case 100: 
                    localServiceType = ServiceType.HANDYMAN;
                    break;
                  case 101: 
                    localServiceType = ServiceType.PLUMBER;
                    break;
                  case 102: 
                    localServiceType = ServiceType.ELECTRICIAN;
                    break;
                  case 103: 
                    localServiceType = ServiceType.LOCKSMITH;
                    break;
                  default: 
                    switch (i)
                    {
                    case 200: 
                      localServiceType = ServiceType.DOCTOR;
                      break;
                    case 201: 
                      localServiceType = ServiceType.NURSE;
                      break;
                    case 202: 
                      localServiceType = ServiceType.MAID;
                      break;
                    case 203: 
                      localServiceType = ServiceType.BABYSITTER;
                      break;
                    default: 
                      switch (i)
                      {
                      case 300: 
                        localServiceType = ServiceType.LAWYER;
                        break;
                      case 301: 
                        localServiceType = ServiceType.INSURANCE_INSPECTOR;
                        break;
                      case 302: 
                        localServiceType = ServiceType.CLAIMS_ADJUSTER;
                        break;
                      case 303: 
                        localServiceType = ServiceType.BICYCLE;
                        break;
                      case 304: 
                        localServiceType = ServiceType.COMMERCIAL_MINIBUS_LONG;
                        break;
                      case 305: 
                        localServiceType = ServiceType.MEDIUM_CARGO_VAN;
                        break;
                      case 306: 
                        localServiceType = ServiceType.SMALL_CARGO_VAN;
                        break;
                      case 307: 
                        localServiceType = ServiceType.GOLF_CART;
                        break;
                      case 308: 
                        localServiceType = ServiceType.YACHT_LARGE;
                        break;
                      case 309: 
                        localServiceType = ServiceType.YACHT_MEDIUM;
                        break;
                      case 310: 
                        localServiceType = ServiceType.SIM_CARD;
                        break;
                      case 311: 
                        localServiceType = ServiceType.PET_FRIENDLY;
                        break;
                      case 312: 
                        localServiceType = ServiceType.BLACK_CAB_ELECTRIC;
                        break;
                      case 313: 
                        localServiceType = ServiceType.RICKSHAW_CARGO;
                        break;
                      case 314: 
                        localServiceType = ServiceType.RICKSHAW_DELIVERY;
                        break;
                      default: 
                        localServiceType = null;
                        break;
                      }
                      break;
                    }
                    break;
                  }
                  break;
                }
              } else {
                localServiceType = ServiceType.SPACESHIP;
              }
              vehicleType = localServiceType;
            }
          }
          else {
            // Boxing keeps a value read from the wire, even 0, distinct from the null of an absent
            // field.
            timezoneOffset = Long.valueOf(paramMessageReader.readLong());
          }
        }
        else
        {
          ArrayList localArrayList4 = paymentMethodTypes;
          // The list is created on the first field-3 entry and later entries append, so order and
          // duplicates are both kept.
          if (localArrayList4 == null)
          {
            ArrayList localArrayList3 = new ArrayList();
            paymentMethodTypes = localArrayList3;
          }
          localArrayList4 = paymentMethodTypes;
          // How unknown codes convert is left to PaymentMethodType.fromCode.
          localArrayList4.add(PaymentMethodType.fromCode(paramMessageReader.readInt()));
        }
      }
      else {
        pickupTime = Long.valueOf(paramMessageReader.readLong());
      }
    }
    else
    {
      ArrayList localArrayList2 = waypoints;
      // Same lazy creation as for paymentMethodTypes: each field-1 occurrence appends one
      // GeoWaypoint read through the panel.
      if (localArrayList2 == null)
      {
        ArrayList localArrayList1 = new ArrayList();
        waypoints = localArrayList1;
      }
      localArrayList2 = waypoints;
      localArrayList2.add((GeoWaypoint)paramMessageReader.readMessage(paramExpandablePanel));
    }
    // Reached for every handled field, including enum codes that mapped to null.
    return true;
  }
  
  @Override
  public String toString()
  {
    ToStringAdapter localObjectPrinter = new ToStringAdapter(15, this);
    int flags = MessageSupport.flags;
    return Logger.format(localObjectPrinter);
  }
}
