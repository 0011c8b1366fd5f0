package app.login.verification;

import app.authentication.ConnectionState;

/**
 * Listener of ConnectionSession's state: registered in its listeners2, it is told each state that
 * dispatchState announces, and the current state when it registers (as
 * PassengerAddCreditCardController does with its lifecycle listener).
 */
public interface AuthStateHandler {
    void onStateChanged(ConnectionState state);
}
