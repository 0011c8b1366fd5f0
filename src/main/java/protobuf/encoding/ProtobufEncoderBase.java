/*
 * Holds a shared EncoderFactory built with 2 for configurator subclasses.
 */
package protobuf.encoding;

import config.Configurator;
import encoders.EncoderFactory;

public abstract class ProtobufEncoderBase implements Configurator {
  public static final EncoderFactory VALUE_ENCODER = new EncoderFactory(2);
}
