// Stand-in for a Play services client queue: takes over the calls held while a connect was pending.
package work;

import dispatch.ClientFactory;

public interface ClientQueue {
    void handle(ClientFactory client);
}
