/*
 * Feeds a BaseFlow from RxJava callbacks. Mode 0 stores each value in node.lastValue, which
 * StreamFilter's default case compares against; any other mode casts the value to Throwable and
 * logs it through node.logger with the node's class name.
 */
package app.checkout.flow;

import app.dispatch3.BaseFlow;
import app.logging.Logger;

import io.reactivex.rxjava3.functions.Consumer;

public final class StreamValueConsumer implements Consumer {
	public final int switchingField;
	public final BaseFlow node;

	public StreamValueConsumer(final BaseFlow node, int i) {
		this.switchingField = i;
		this.node = node;
	}

	/**
	 * Consume the given value.
	 *
	 * @param value the value to consume
	 */
	@Override
	public final void accept(Object value) {
		switch (switchingField) {
			case 0:
				this.node.lastValue = value;
				break;
			default:
				Throwable th = (Throwable) value;
				((Logger)this.node.logger).logError("Method onError was invoked in StreamNode. Class = " + this.node.getClass().getName(), th);
				break;
		}
	}
}
