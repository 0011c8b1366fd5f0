/*
 * Exception subclass that only passes a MessageLite to UninitializedMessageException's
 * constructor.
 */
package app.proto;

import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.MessageLite;

public final class ProtoMessage extends UninitializedMessageException
{
    public ProtoMessage(MessageLite builder)
    {
        super(builder);
    }
}
