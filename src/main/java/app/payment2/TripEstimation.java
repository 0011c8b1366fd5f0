/*
 * Encodes and decodes message 1248, a single priced trip estimate. It holds a cost and its
 * estimate type, the accepted payment method types, a tariff id, a route index and a price
 * multiplier, plus an optional discounted cost and coupon id. writeWithHeader checks each required
 * field as it reaches it and writes fields 1 to 8 in order. readField fills one field per call,
 * and appendFields prints the fields with required names starred.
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
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;

public final class TripEstimation
  implements Message2
{
  public Money cost;
  public EstimateType costType;
  /**
   * Repeated enum field 3. It is built lazily on reading and stays null when no entry arrives.
   */
  public ArrayList paymentMethodTypes;
  public EntityId tariffId;
  /**
   * Boxed, like priceMultiplier, so that null marks absence; isSet needs both of them plus cost,
   * costType and tariffId.
   */
  public Integer routeIndex;
  public Double priceMultiplier;
  public Money discountCost;
  public EntityId discountCouponId;
  
  @Override
  public boolean isSet()
  {
    // Checks exactly the five fields for which writeWithHeader throws MissingFieldException.
    return (cost != null) && (costType != null) && (tariffId != null) && (routeIndex != null) && (priceMultiplier != null);
  }
  
  @Override
  public int getId()
  {
    return 1248;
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
    Class localClass1 = TripEstimation.class;
    // Refuses a non-null paramClass other than TripEstimation before anything is written.
    if ((paramClass != null) && (!paramClass.equals(localClass1))) {
      throw new RuntimeException(StringUtils.concat(String.valueOf(localClass1), " does not extends ", String.valueOf(paramClass)));
    }
    paramMessageWriter.writeInt(1, 1248);
    Class localClass2 = paramClass;
    if ((localClass2 == null) || (localClass2.equals(localClass1)))
    {
      Money localMoney = cost;
      // Checks are interleaved with writes, so a null costType throws after cost is already in the
      // writer.
      if (localMoney == null) {
        throw new MissingFieldException("ApiTripEstimation", "cost");
      }
      Class localClass3 = paramBoolean ? Money.class : null;
      paramMessageWriter.writeMessage(1, paramBoolean, localClass3, localMoney);
      EstimateType localEstimateType = costType;
      if (localEstimateType == null) {
        throw new MissingFieldException("ApiTripEstimation", "costType");
      }
      paramMessageWriter.writeEnum(2, localEstimateType.code);
      ArrayList localArrayList = paymentMethodTypes;
      if (localArrayList != null)
      {
        Iterator localIterator;
        localIterator = localArrayList.iterator();
        while (localIterator.hasNext())
        {
          PaymentMethodType localPaymentMethodType = (PaymentMethodType)localIterator.next();
          // Null entries are skipped, so they do not survive a write followed by a read.
          if (localPaymentMethodType != null) {
            paramMessageWriter.writeEnum(3, localPaymentMethodType.code);
          }
        }
      }
      EntityId localEntityId1 = tariffId;
      if (localEntityId1 == null) {
        throw new MissingFieldException("ApiTripEstimation", "tariffId");
      }
      Class localClass4 = paramBoolean ? EntityId.class : null;
      paramMessageWriter.writeMessage(4, paramBoolean, localClass4, localEntityId1);
      Integer localInteger = routeIndex;
      if (localInteger == null) {
        throw new MissingFieldException("ApiTripEstimation", "routeIndex");
      }
      paramMessageWriter.writeInt(5, localInteger);
      Double localDouble = priceMultiplier;
      if (localDouble == null) {
        throw new MissingFieldException("ApiTripEstimation", "priceMultiplier");
      }
      paramMessageWriter.writeDouble(6, localDouble);
      Money localMoney2 = discountCost;
      // discountCost and discountCouponId are optional and are written only when set.
      if (localMoney2 != null)
      {
        Class localClass5 = paramBoolean ? Money.class : null;
        paramMessageWriter.writeMessage(7, paramBoolean, localClass5, localMoney2);
      }
      EntityId localEntityId2 = discountCouponId;
      if (localEntityId2 != null)
      {
        Class localClass6 = paramBoolean ? EntityId.class : null;
        paramMessageWriter.writeMessage(8, paramBoolean, localClass6, localEntityId2);
      }
    }
  }
  
  @Override
  public void appendFields(MessageBuilder paramMessageBuilder, StateProvider paramStateProvider)
  {
    paramMessageBuilder.writeText("ApiTripEstimation{");
    String str;
    // When the provider reports ready, only "..}" is appended and no fields are printed.
    if (paramStateProvider.isReady())
    {
      str = "..}";
    }
    else
    {
      TextFieldPrinter localTextFieldPrinter = new TextFieldPrinter(paramMessageBuilder, paramStateProvider);
      localTextFieldPrinter.printMessage(1, "cost*", cost);
      localTextFieldPrinter.printValue(costType, 2, "costType*");
      localTextFieldPrinter.printList(3, "paymentMethodTypes", paymentMethodTypes);
      localTextFieldPrinter.printMessage(4, "tariffId*", tariffId);
      localTextFieldPrinter.printValue(routeIndex, 5, "routeIndex*");
      localTextFieldPrinter.printValue(priceMultiplier, 6, "priceMultiplier*");
      localTextFieldPrinter.printMessage(7, "discountCost", discountCost);
      localTextFieldPrinter.printMessage(8, "discountCouponId", discountCouponId);
      str = "}";
    }
    paramMessageBuilder.writeText(str);
  }
  
  @Override
  public boolean readField(MessageReader paramMessageReader, ExpandablePanel paramExpandablePanel, int paramInt) throws MessageException
  {
    // Field 1 is cost, 2 the estimate type code, 3 a repeated payment method type, 4 the tariff
    // id, 5 the route index, 6 the price multiplier, 7 the discount cost and 8 the coupon id. Any
    // other number returns false.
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
                  if (paramInt != 8) {
                    return false;
                  }
                  discountCouponId = ((EntityId)paramMessageReader.readMessage(paramExpandablePanel));
                }
                else
                {
                  discountCost = ((Money)paramMessageReader.readMessage(paramExpandablePanel));
                }
              }
              else {
                // Singular fields are simply assigned, so if a field number repeats, the last
                // value read wins.
                priceMultiplier = Double.valueOf(paramMessageReader.readDouble());
              }
            }
            else {
              routeIndex = Integer.valueOf(paramMessageReader.readInt());
            }
          }
          else
          {
            tariffId = ((EntityId)paramMessageReader.readMessage(paramExpandablePanel));
          }
        }
        else
        {
          ArrayList localArrayList2 = paymentMethodTypes;
          // The list is created on the first field-3 entry, and each later entry appends in
          // arrival order.
          if (localArrayList2 == null)
          {
            ArrayList localArrayList1 = new ArrayList();
            paymentMethodTypes = localArrayList1;
          }
          localArrayList2 = paymentMethodTypes;
          localArrayList2.add(PaymentMethodType.fromCode(paramMessageReader.readInt()));
        }
      }
      else
      {
        int i = paramMessageReader.readInt();
        EstimateType localEstimateType;
        // Code 0 gives MINIMUM, 1 gives ESTIMATED and 2 gives FIXED_ESTIMATED. Any other code sets
        // costType to null, which makes isSet false and would make writeWithHeader throw.
        if (i != 0)
        {
          if (i != 1)
          {
            if (i != 2) {
              localEstimateType = null;
            } else {
              localEstimateType = EstimateType.FIXED_ESTIMATED;
            }
          }
          else {
            localEstimateType = EstimateType.ESTIMATED;
          }
        }
        else {
          localEstimateType = EstimateType.MINIMUM;
        }
        costType = localEstimateType;
      }
    }
    else
    {
      cost = ((Money)paramMessageReader.readMessage(paramExpandablePanel));
    }
    return true;
  }
  
  @Override
  public String toString()
  {
    ModelPrinter localModelPrinter = new ModelPrinter(this, 16);
    int flags = MessageSupport.flags;
    return Logger.format(localModelPrinter);
  }
}
