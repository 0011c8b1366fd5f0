/*
 * Base list entry for one payment option, compared through the Diffable interface. Its payload is
 * the type, isSameItem compares only the selected flag, and isSameContent relies on
 * TaskConverter's account comparison of the two source methods. Subclasses narrow both checks with
 * their own fields.
 */
package payment;

import app.messages.PaymentMethod2;
import app.sdk.util.TaskConverter;
import sectionlist.Diffable;

public class PaymentItem implements Diffable {

	public final PaymentMethod2 source;
	public final PaymentType type;
	public final boolean selected;

	public PaymentItem(PaymentMethod2 source, PaymentType type, boolean selected) {
		this.source = source;
		this.type = type;
		this.selected = selected;
	}

	@Override
	public final Object getPayload() {
		return type;
	}

	@Override
	public boolean isSameItem(Diffable other) {
		return other instanceof PaymentItem && selected == ((PaymentItem) other).selected;
	}

	@Override
	public boolean isSameContent(Diffable other) {
		return other instanceof PaymentItem && TaskConverter.INSTANCE.isSameAccount(source, ((PaymentItem) other).source);
	}
}
