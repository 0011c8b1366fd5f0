// Stand-in for transport-runtime's SynchronizationGuard.CriticalSection (datatransport internals, not public in the served 3.1.9): work run under the event store's lock.
package app.guard;

public interface Completer {
    Object run();
}
