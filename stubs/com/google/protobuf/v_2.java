// Stand-in for protobuf-javalite's GeneratedMessageLite.Builder (its copy-on-write steps are internal): builds one message, copying the one it started from before the first change.
package com.google.protobuf;

public class v_2 {
    /** The message the builder started from. */
    public final MessageStandIn a;
    /** The instance being changed. */
    public MessageStandIn b;
    private boolean owned;

    public v_2(MessageStandIn start) {
        this.a = start;
        this.b = start;
    }

    /** Copies the instance before its first change, so the message it started from stays as it was. */
    public final void k() {
        if (!owned) {
            b = b.copy();
            owned = true;
        }
    }

    /** The built message; a later change copies it again. */
    public final Object i() {
        owned = false;
        return b;
    }

    /** Merges the message's fields into the instance. */
    public static void l(Object instance, Object message) {
        ((MessageStandIn) instance).mergeFrom((MessageStandIn) message);
    }
}
