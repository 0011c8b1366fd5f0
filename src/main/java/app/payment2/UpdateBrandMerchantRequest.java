/*
 * Encodes and decodes message 1185, which names a merchant by id and name. It also carries the
 * available top-up payment methods, per-currency payment gateway entries and optional wallet
 * settings. writeWithHeader writes the header and then fields 2, 3, 5, 6 and 7, throwing when
 * merchantId or merchantName is null; field 4 is neither written nor read. readField fills one
 * field per call and grows the two repeated lists, and appendFields prints the same fields with
 * required names starred.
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

public final class UpdateBrandMerchantRequest
  implements Message2
{
  public EntityId merchantId;
  public String merchantName;
  /**
   * Repeated enum field 5. It is built lazily while reading and may hold null entries for unknown
   * codes.
   */
  public ArrayList availableTopUpMethods;
  /**
   * Repeated nested-message field 6, with one CurrencyPaymentGatewaysEntry per occurrence.
   */
  public ArrayList currencyPaymentGatewaysEntries;
  public WalletSettings walletSettings;
  
  @Override
  public boolean isSet()
  {
    // Only the id and name are required; the lists and wallet settings may stay null.
    return (merchantId != null) && (merchantName != null);
  }
  
  @Override
  public int getId()
  {
    return 1185;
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
    Class localClass1 = UpdateBrandMerchantRequest.class;
    if ((paramClass != null) && (!paramClass.equals(localClass1))) {
      // Any non-null paramClass other than this class throws before the header is written.
      throw new RuntimeException(StringUtils.concat(String.valueOf(localClass1), " does not extends ", String.valueOf(paramClass)));
    }
    paramMessageWriter.writeInt(1, 1185);
    Class localClass2 = paramClass;
    if ((localClass2 == null) || (localClass2.equals(localClass1)))
    {
      EntityId localEntityId = merchantId;
      if (localEntityId == null) {
        throw new MissingFieldException("ApiUpdateBrandMerchant", "merchantId");
      }
      Class localClass3 = paramBoolean ? EntityId.class : null;
      paramMessageWriter.writeMessage(2, paramBoolean, localClass3, localEntityId);
      String str = merchantName;
      // Only null is rejected here; the content of the string is not checked.
      if (str == null) {
        throw new MissingFieldException("ApiUpdateBrandMerchant", "merchantName");
      }
      paramMessageWriter.writeString(3, str);
      ArrayList localArrayList1 = availableTopUpMethods;
      if (localArrayList1 != null)
      {
        Iterator localIterator1;
        localIterator1 = localArrayList1.iterator();
        while (localIterator1.hasNext())
        {
          PaymentMethod localPaymentMethod = (PaymentMethod)localIterator1.next();
          // Null entries, such as those read from unknown codes, are skipped here.
          if (localPaymentMethod != null) {
            paramMessageWriter.writeEnum(5, localPaymentMethod.code);
          }
        }
      }
      ArrayList localArrayList2 = currencyPaymentGatewaysEntries;
      if (localArrayList2 != null)
      {
        Iterator localIterator2;
        localIterator2 = localArrayList2.iterator();
        while (localIterator2.hasNext())
        {
          CurrencyPaymentGatewaysEntry localCurrencyPaymentGatewaysEntry = (CurrencyPaymentGatewaysEntry)localIterator2.next();
          // The nested class is handed to writeMessage only when paramBoolean is true.
          Class localClass5 = paramBoolean ? CurrencyPaymentGatewaysEntry.class : null;
          paramMessageWriter.writeMessage(6, paramBoolean, localClass5, localCurrencyPaymentGatewaysEntry);
        }
      }
      WalletSettings localWalletSettings = walletSettings;
      if (localWalletSettings != null)
      {
        Class localClass4 = paramBoolean ? WalletSettings.class : null;
        paramMessageWriter.writeMessage(7, paramBoolean, localClass4, localWalletSettings);
      }
    }
  }
  
  @Override
  public void appendFields(MessageBuilder paramMessageBuilder, StateProvider paramStateProvider)
  {
    paramMessageBuilder.writeText("ApiUpdateBrandMerchant{");
    String str;
    // When the provider reports ready, the text ends with "..}" and no fields are printed.
    if (paramStateProvider.isReady())
    {
      str = "..}";
    }
    else
    {
      TextFieldPrinter localTextFieldPrinter = new TextFieldPrinter(paramMessageBuilder, paramStateProvider);
      localTextFieldPrinter.printMessage(2, "merchantId*", merchantId);
      localTextFieldPrinter.printString(3, "merchantName*", merchantName);
      localTextFieldPrinter.printList(5, "availableTopUpMethods", availableTopUpMethods);
      localTextFieldPrinter.printMessageList(6, "currencyPaymentGatewaysEntries", currencyPaymentGatewaysEntries);
      localTextFieldPrinter.printMessage(7, "walletSettings", walletSettings);
      str = "}";
    }
    paramMessageBuilder.writeText(str);
  }
  
  @Override
  public boolean readField(MessageReader paramMessageReader, ExpandablePanel paramExpandablePanel, int paramInt) throws IOException
  {
    // Field 2 is the merchant id, 3 the name, 5 a top-up method, 6 a gateway entry and 7 the
    // wallet settings. Field 4 and any other number return false.
    if (paramInt != 2)
    {
      if (paramInt != 3)
      {
        if (paramInt != 5)
        {
          if (paramInt != 6)
          {
            if (paramInt != 7) {
              return false;
            }
            walletSettings = ((WalletSettings)paramMessageReader.readMessage(paramExpandablePanel));
          }
          else
          {
            // The list is created on the first field-6 occurrence, and each later occurrence
            // appends in arrival order.
            ArrayList localArrayList2 = currencyPaymentGatewaysEntries;
            if (localArrayList2 == null)
            {
              ArrayList localArrayList1 = new ArrayList();
              currencyPaymentGatewaysEntries = localArrayList1;
            }
            localArrayList2 = currencyPaymentGatewaysEntries;
            CurrencyPaymentGatewaysEntry localCurrencyPaymentGatewaysEntry;
            localArrayList2.add(localCurrencyPaymentGatewaysEntry = (CurrencyPaymentGatewaysEntry)paramMessageReader.readMessage(paramExpandablePanel));
          }
        }
        else
        {
          ArrayList localArrayList3 = availableTopUpMethods;
          // Same lazy creation for the field-5 list.
          if (localArrayList3 == null)
          {
            ArrayList localArrayList4 = new ArrayList();
            availableTopUpMethods = localArrayList4;
          }
          localArrayList3 = availableTopUpMethods;
          int i;
          i = paramMessageReader.readInt();
          PaymentMethod localPaymentMethod;
          // Codes 0 to 10 map to PaymentMethod constants, so 1 gives BY_CARD. Any other code still
          // appends an entry, but as null: reading codes 1 then 99 gives [BY_CARD, null], and
          // writing that list back emits only BY_CARD's code.
          switch (i)
          {
          default: 
            localPaymentMethod = null;
            break;
          case 0: 
            localPaymentMethod = PaymentMethod.BY_COUPON;
            break;
          case 1: 
            localPaymentMethod = PaymentMethod.BY_CARD;
            break;
          case 2: 
            localPaymentMethod = PaymentMethod.BY_NATIVE_APPLE_PAY;
            break;
          case 3: 
            localPaymentMethod = PaymentMethod.BY_PIX;
            break;
          case 4: 
            localPaymentMethod = PaymentMethod.BY_GOPAY;
            break;
          case 5: 
            localPaymentMethod = PaymentMethod.BY_MTN;
            break;
          case 6: 
            localPaymentMethod = PaymentMethod.BY_STRIPE_APPLE_PAY;
            break;
          case 7: 
            localPaymentMethod = PaymentMethod.BY_MPESA;
            break;
          case 8: 
            localPaymentMethod = PaymentMethod.BY_ZAIN_CASH;
            break;
          case 9: 
            localPaymentMethod = PaymentMethod.BY_FAWRY;
            break;
          case 10: 
            localPaymentMethod = PaymentMethod.BY_DANA_E_WALLET;
            break;
          }
          localArrayList3.add(localPaymentMethod);
        }
      }
      else
      {
        // A repeated field 3 overwrites the earlier name, so only the last one read is kept.
        merchantName = paramMessageReader.readString();
      }
    }
    else
    {
      merchantId = ((EntityId)paramMessageReader.readMessage(paramExpandablePanel));
    }
    return true;
  }
  
  @Override
  public String toString()
  {
    ModelPrinter localModelPrinter = new ModelPrinter(this, 17);
    int flags = MessageSupport.flags;
    return Logger.format(localModelPrinter);
  }
}
