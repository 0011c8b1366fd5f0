// Stand-in for emoji2's flatbuffer MetadataItem (androidx.emoji2.text.flatbuffer, its Table fields being protected): one emoji's entry in the font's metadata.
package flatbuffer;

import java.nio.ByteBuffer;

public final class MetadataTable {
    /** The metadata's bytes (little endian). */
    public final ByteBuffer buffer;
    /** Where this entry's table starts in the buffer. */
    public final int position;

    public MetadataTable(ByteBuffer buffer, int position) {
        this.buffer = buffer;
        this.position = position;
    }

    /**
     * The offset of a field from the table start, read from the table's vtable; 0 when the entry
     * doesn't hold the field.
     */
    public int fieldOffset(int vtableOffset) {
        int vtable = position - buffer.getInt(position);
        return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
    }

    /** Whether the emoji is drawn in emoji style by default (field 6). */
    public boolean isDefaultEmoji() {
        int offset = fieldOffset(6);
        return offset != 0 && buffer.get(offset + position) != 0;
    }

    /** The emoji's code point at index (the vector of field 16); 0 when absent. */
    public int codepointAt(int index) {
        int offset = fieldOffset(16);
        if (offset == 0) {
            return 0;
        }
        int vector = offset + position;
        vector += buffer.getInt(vector) + 4;
        return buffer.getInt(vector + index * 4);
    }
}
