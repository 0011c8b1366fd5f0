// Stand-in for RxJava's AppendOnlyLinkedArrayList (io.reactivex.rxjava3.internal.util, fields private there): a queue of four-slot arrays linked through their fifth slot.
package buffer;

public final class BufferNode {
    /** The first array; the drain walks from here. */
    public Object head;
    /** The array being filled. */
    public Object tail;
    /** How many slots of the tail array are filled. */
    public int size;

    public BufferNode() {
        Object[] first = new Object[5];
        this.head = first;
        this.tail = first;
    }
}
