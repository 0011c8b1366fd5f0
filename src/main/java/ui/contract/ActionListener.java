/*
 * Declares a contract for registering a DispatchingConsumer as a listener.
 */
package ui.contract;

import app.checkout.DispatchingConsumer;

public interface ActionListener {
    void addListener(DispatchingConsumer listener );
}
