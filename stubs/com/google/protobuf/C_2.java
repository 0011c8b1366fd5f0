// Stand-in for an R8-renamed protobuf-lite runtime interface (com.google.protobuf.C, no members left after shrinking) that app.proto2.ProtoOptionsLite implements; protobuf-javalite has no public member-less interface of that role.
package com.google.protobuf;

public interface C_2 {
}
