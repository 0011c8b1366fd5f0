/*
 * Marker interface that extends TransitionScreen without adding members.
 */
package payment;

import app.observers.TransitionScreen;

public interface PaymentScreen extends TransitionScreen {

}
