package protobuf.encoding;

/** Specifies the Protocol Buffers configuration of the field. */
public @interface Protobuf {}
