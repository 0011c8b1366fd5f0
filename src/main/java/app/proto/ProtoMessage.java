package app.proto;

import com.google.protobuf.v_2;
import com.google.protobuf.x_2;

public final class ProtoMessage extends v_2
{
    public ProtoMessage(x_2 builder)
    {
        super(builder);
    }
}
