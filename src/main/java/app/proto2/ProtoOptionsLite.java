/*
 * Final class that implements C_2 and declares no members.
 */
package app.proto2;

public final class ProtoOptionsLite implements com.google.protobuf.C_2 {}
