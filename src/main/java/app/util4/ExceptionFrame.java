package app.util4;

import java.util.ArrayList;
import java.util.List;

/** A group of exceptions printed at one nesting depth: the suppressed
 *  exceptions first, then the causes. */
public final class ExceptionFrame {

	public final int depth;
	public final int suppressedCount;

	/* The position of the item being written. */
	public int index = 0;
	/* How many links of the current item's cause chain were read so far,
	 *   or -1 before the item is read. */
	public int causeCount = -1;

	/* Combined list of suppressed exceptions and causes to print. */
	public final ArrayList<Throwable> items;

	/**
	 * Suppressed exceptions come first, so an index below suppressedCount means a suppressed item.
	 */
	public ExceptionFrame(List<? extends Throwable> causes,
			List<? extends Throwable> suppressedThrowables, int depth) {
		this.depth = depth;
		this.items = new ArrayList<>(
			suppressedThrowables.size() + causes.size());
		this.suppressedCount = suppressedThrowables.size();
		this.items.addAll(suppressedThrowables);
		this.items.addAll(causes);
	}
}
