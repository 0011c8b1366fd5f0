// Stand-in for transport-runtime's SQLiteEventStore.Metadata (datatransport internals, private in the served 3.1.9): one name and value of an event's metadata.
package R2;

public final class h_2 {
    public final String a;
    public final String b;

    public h_2(String name, String value) {
        this.a = name;
        this.b = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof h_2 && a.equals(((h_2) o).a) && b.equals(((h_2) o).b);
    }

    @Override
    public int hashCode() {
        return a.hashCode() * 31 + b.hashCode();
    }
}
