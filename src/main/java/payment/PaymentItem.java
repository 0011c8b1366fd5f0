package payment;

import app.messages.PaymentMethod;
import app.task.TaskConverter;
import sectionlist.Diffable;

/**
 * Base list row; the diff payload is the payment type.
 */
public class PaymentItem implements Diffable {

	public final PaymentMethod source;
	public final PaymentType type;
	public final boolean selected;

	public PaymentItem(PaymentMethod source, PaymentType type, boolean selected) {
		this.source = source;
		this.type = type;
		this.selected = selected;
	}

	@Override
	public final Object getPayload() {
		return type;
	}

	/**
	 * Only selection is compared here; subclasses add their own fields.
	 */
	@Override
	public boolean isSameItem(Diffable other) {
		return other instanceof PaymentItem && selected == ((PaymentItem) other).selected;
	}

	@Override
	public boolean isSameContent(Diffable other) {
		return other instanceof PaymentItem && TaskConverter.same(source, ((PaymentItem) other).source);
	}
}
