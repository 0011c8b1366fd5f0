/*
 * Discards every byte written and only adds up how many there were, so an encoder can learn a
 * message's length before writing it.
 */
package protobuf.encoding;

import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {
  public long count;

  @Override
  public final void write(int i) {
    this.count += 1;
  }

  @Override
  public final void write(byte[] bArr) {
    this.count += bArr.length;
  }

  @Override
  public final void write(byte[] bArr, int i, int i2) {
    // The last test catches int overflow: an offset of 1 with a length of Integer.MAX_VALUE wraps
    // to a negative sum and is rejected.
    if (i < 0 || i > bArr.length || i2 < 0 || i + i2 > bArr.length || i + i2 < 0) {
      throw new IndexOutOfBoundsException();
    }
    this.count += i2;
  }
}
