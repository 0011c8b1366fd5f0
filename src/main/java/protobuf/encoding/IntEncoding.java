/*
 * Integer wire encodings; the config here references only DEFAULT.
 */
package protobuf.encoding;

public enum IntEncoding {
  DEFAULT,

  SIGNED,

  FIXED;
}
