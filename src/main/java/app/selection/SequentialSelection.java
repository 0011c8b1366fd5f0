/*
 * Returns the first limit URLs of the queue in insertion order, or an empty list when limit is
 * zero or below or the queue is empty; active URLs are ignored.
 */
package app.selection;

import app.strategy.UrlPool;

import java.util.stream.Collectors;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

public final class SequentialSelection extends UrlPool {
	@Override
	public final List select(int limit, LinkedHashSet queue, LinkedHashSet active) {
		int size = Math.min(limit, queue.size());
		if (size <= 0) {
			return Collections.emptyList();
		}
		return (List) queue.stream().limit(size).collect(Collectors.toList());
	}
}
