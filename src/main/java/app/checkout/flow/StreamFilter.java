package app.checkout.flow;

import app.dispatch3.BaseFlow;

import io.reactivex.rxjava3.functions.Predicate;

import java.util.Set;

public final class StreamFilter implements Predicate {
	public final int switchingField;
	public final BaseFlow node;

	public StreamFilter(final BaseFlow node, int i) {
		this.switchingField = i;
		this.node = node;
	}

	/**
	 * Evaluates the given value and returns {@code true} if it satisfies the backing predicate or
	 * {@code false} otherwise.
	 *
	 * @param value the value to check
	 * @return true if the value matches the predicate
	 */
	@Override
	public final boolean test(Object value) {
		// Returns true when the value should pass downstream.
		boolean passes = false;
		switch (switchingField) {
			case 0:
				// Case 0 passes a set only if it differs from the last one seen, and always
				// records it; the first set always passes.
				Set<String> newSet = (Set<String>) value;
				Set<String> currentSet = (Set<String>) this.node.lastSet;
				passes = currentSet == null || !currentSet.equals(newSet);
				this.node.lastSet = newSet;
				break;
			case 1:
				passes = this.node.accepts(value);
				break;
			default:
				Object lastValue = this.node.lastValue;
				// Default case passes the first value and any value the node reports as changed
				// from the last stored one.
				if (!(lastValue == null) && !this.node.hasChanged(lastValue, value)) {
					passes = false;
				} else {
					passes = true;
				}
				break;
		}
		return passes;
	}
}
