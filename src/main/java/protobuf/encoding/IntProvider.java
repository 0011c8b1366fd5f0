package protobuf.encoding;

/**
 * Interface that the enums can implement to be able to encode as protobuf-enums.
 *
 * <p>This library will invoke {@link #value} and encode it as a protobuf enum.
 */
public interface IntProvider {
  /**
   * Written as a varint; a zero value is always left out.
   */
  public int value();
}
