/*
 * Marks the add-card screen as a ViewListener and adds no members.
 */
package app.payment.card2;

import presenter.ViewListener;

public interface CardPaymentScreen extends ViewListener {}
