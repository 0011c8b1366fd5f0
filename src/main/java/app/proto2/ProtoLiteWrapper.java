package app.proto2;

public final class ProtoLiteWrapper extends com.google.protobuf.v_2 {
   public ProtoLiteWrapper(final com.google.protobuf.x_2 message) {
      super(message);
   }
}
