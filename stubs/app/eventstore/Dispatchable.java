// Stand-in for transport-runtime's SQLiteEventStore.Function (datatransport internals, package-private in the served 3.1.9): one step run on a database or cursor.
package app.eventstore;

public interface Dispatchable {
    Object apply(Object input);
}
