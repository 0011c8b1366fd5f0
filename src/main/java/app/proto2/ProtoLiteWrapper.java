/*
 * Exception for a protobuf lite message, passed straight to UninitializedMessageException.
 */
package app.proto2;

public final class ProtoLiteWrapper extends com.google.protobuf.UninitializedMessageException {
   public ProtoLiteWrapper(final com.google.protobuf.MessageLite message) {
      super(message);
   }
}
