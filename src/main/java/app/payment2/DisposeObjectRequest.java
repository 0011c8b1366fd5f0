/*
 * Encodes and decodes message 200, which names an object by reference type and entity id and can
 * add an integer reason. writeWithHeader writes the message id and then type, objectId and reason
 * as numbered fields. readField is called once for each incoming field number and fills the
 * matching public field, so after reading, isSet reports whether both required fields arrived.
 * appendFields prints the same fields as text and stars the names of the required ones.
 */
package app.payment2;

import java.io.IOException;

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

public final class DisposeObjectRequest
  implements Message2
{
  public ReferenceType type;
  public EntityId objectId;
  public int reason;
  
  @Override
  public boolean isSet()
  {
    // Checks the same two fields that writeWithHeader rejects as missing; reason is a primitive
    // int and has no unset state.
    return (type != null) && (objectId != null);
  }
  
  @Override
  public int getId()
  {
    return 200;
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
    Class localClass1 = DisposeObjectRequest.class;
    // A non-null paramClass other than this class is refused before anything reaches the writer.
    if ((paramClass != null) && (!paramClass.equals(localClass1))) {
      throw new RuntimeException(StringUtils.concat(String.valueOf(localClass1), " does not extends ", String.valueOf(paramClass)));
    }
    // Field 1 carries this message's id, the same value getId returns.
    paramMessageWriter.writeInt(1, 200);
    Class localClass2 = paramClass;
    if ((localClass2 == null) || (localClass2.equals(localClass1)))
    {
      ReferenceType localReferenceType = type;
      if (localReferenceType == null) {
        throw new MissingFieldException("ApiDisposeObject", "type");
      }
      // The enum goes out as its numeric code, so COUPON is written as 9; readField maps the code
      // back to the constant.
      paramMessageWriter.writeEnum(2, localReferenceType.code);
      EntityId localEntityId = objectId;
      if (localEntityId == null) {
        throw new MissingFieldException("ApiDisposeObject", "objectId");
      }
      // The nested class is passed to writeMessage only when paramBoolean is true; otherwise it
      // gets null.
      Class localClass3 = paramBoolean ? EntityId.class : null;
      paramMessageWriter.writeMessage(3, paramBoolean, localClass3, localEntityId);
      int i = reason;
      // Zero is never written, so a reason of 0 and an absent reason both read back as 0.
      if (i != 0) {
        paramMessageWriter.writeInt(4, i);
      }
    }
  }
  
  @Override
  public void appendFields(MessageBuilder paramMessageBuilder, StateProvider paramStateProvider)
  {
    paramMessageBuilder.writeText("ApiDisposeObject{");
    String str;
    // When the provider reports ready, the text is closed with "..}" and no field values are
    // printed.
    if (paramStateProvider.isReady())
    {
      str = "..}";
    }
    else
    {
      TextFieldPrinter localTextFieldPrinter = new TextFieldPrinter(paramMessageBuilder, paramStateProvider);
      localTextFieldPrinter.printValue(type, 2, "type*");
      localTextFieldPrinter.printMessage(3, "objectId*", objectId);
      localTextFieldPrinter.printValue(reason, 4, "reason");
      str = "}";
    }
    paramMessageBuilder.writeText(str);
  }
  
  @Override
  public boolean readField(MessageReader paramMessageReader, ExpandablePanel paramExpandablePanel, int paramInt) throws MessageException
  {
    // Field 2 is the type code, 3 the object id and 4 the reason; any other number returns false
    // and leaves the message unchanged.
    if (paramInt != 2)
    {
      if (paramInt != 3)
      {
        if (paramInt != 4) {
          return false;
        }
        reason = paramMessageReader.readInt();
      }
      else
      {
        objectId = ((EntityId)paramMessageReader.readMessage(paramExpandablePanel));
      }
    }
    else
    {
      int i = paramMessageReader.readInt();
      ReferenceType localReferenceType;
      // Each code maps to the ReferenceType constant with that code, so 6 gives PAYMENT_ACCOUNT.
      // No constant uses 5, so 5 or any other unknown code sets type to null, and isSet then
      // returns false.
      if (i != 1)
      {
        if (i != 2)
        {
          if (i != 3)
          {
            if (i != 4)
            {
              if (i != 6)
              {
                if (i != 7)
                {
                  if (i != 8)
                  {
                    if (i != 9)
                    {
                      if (i != 10)
                      {
                        if (i != 11) {
                          localReferenceType = null;
                        } else {
                          localReferenceType = ReferenceType.MERCHANT;
                        }
                      }
                      else {
                        localReferenceType = ReferenceType.RADAR_DRIVER;
                      }
                    }
                    else {
                      localReferenceType = ReferenceType.COUPON;
                    }
                  }
                  else {
                    localReferenceType = ReferenceType.REFERRAL;
                  }
                }
                else {
                  localReferenceType = ReferenceType.PROPOSAL;
                }
              }
              else {
                localReferenceType = ReferenceType.PAYMENT_ACCOUNT;
              }
            }
            else {
              localReferenceType = ReferenceType.DISPATCHER;
            }
          }
          else {
            localReferenceType = ReferenceType.DRIVER;
          }
        }
        else {
          localReferenceType = ReferenceType.ORDER;
        }
      }
      else {
        localReferenceType = ReferenceType.OFFER;
      }
      type = localReferenceType;
    }
    return true;
  }
  
  @Override
  public String toString()
  {
    ToStringAdapter localObjectPrinter = new ToStringAdapter(14, this);
    int flags = MessageSupport.flags;
    return Logger.format(localObjectPrinter);
  }
}
