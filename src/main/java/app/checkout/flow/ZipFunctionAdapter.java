/*
 * Adapts one OrderStreamState to RxJava's five- and seven-argument combiner interfaces, so the
 * same object can merge either number of streams; each apply forwards its arguments in order to
 * the matching combine overload.
 */
package app.checkout.flow;

import app.availability.OrderStreamState;

import io.reactivex.rxjava3.functions.Function5;
import io.reactivex.rxjava3.functions.Function7;

public final class ZipFunctionAdapter implements Function7, Function5 {
	public final OrderStreamState orderState;

	public ZipFunctionAdapter(final OrderStreamState orderState) {
		this.orderState = orderState;
	}

	@Override
	public final Object apply(Object t1, Object t2, Object t3, Object t4, Object t5) {
		return this.orderState.combine(t1, t2, t3, t4, t5);
	}

	@Override
	public final Object apply(Object t1, Object t2, Object t3, Object t4, Object t5, Object t6, Object t7) {
		return this.orderState.combine(t1, t2, t3, t4, t5, t6, t7);
	}
}
