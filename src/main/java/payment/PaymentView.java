/*
 * View type for payment rows: a ChangeSink with no members of its own.
 */
package payment;

import sectionlist.ChangeSink;

public interface PaymentView extends ChangeSink {

}
