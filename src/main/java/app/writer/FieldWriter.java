/*
 * Writes typed values under field descriptors. Each method returns a FieldWriter so that calls can
 * chain, and any of them may throw IOException.
 */
package app.writer;

import java.io.IOException;

public interface FieldWriter {
    FieldWriter writeObject(FieldDescriptor fieldDescriptor, Object value) throws IOException;

    FieldWriter writeDouble(FieldDescriptor fieldDescriptor, double value) throws IOException;

    FieldWriter writeLong(FieldDescriptor fieldDescriptor, long value) throws IOException;

    FieldWriter writeInt(FieldDescriptor fieldDescriptor, int value) throws IOException;

    FieldWriter writeBoolean(FieldDescriptor fieldDescriptor, boolean value) throws IOException;
}
