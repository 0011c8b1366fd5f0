// Stand-in for transport-runtime's SQLiteEventStore.Function (datatransport internals, package-private in the served 3.1.9): one step run on a database, cursor or row.
package app.eventstore;

public interface RowFunction {
    Object apply(Object input);
}
