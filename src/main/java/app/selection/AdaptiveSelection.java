/*
 * Picks up to limit URLs from a queue, choosing each pick by the current mode of its ModeSelector.
 * A pick is the first remaining entry, a uniformly random one, or the one whose numeric host lies
 * farthest from hosts already active or picked. It works on copies, so the passed sets are left
 * unchanged. The mode is read afresh for each pick.
 */
package app.selection;

import app.strategy.UrlPool;

import app.server.ServerUrl;

import app.util4.CollectionUtils;
import app.util4.KeyValueEntry;

import app.modes.ModeSelector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;

import kotlin.text.StringsKt;

public final class AdaptiveSelection extends UrlPool {
	/**
	 * The list order matches SelectionMode, whose ordinals select the branches below.
	 */
	public final ModeSelector modeSelector = new ModeSelector(Arrays.asList(new SelectionMode[]{SelectionMode.SEQUENTIAL, SelectionMode.MAX_DIFFERENCE, SelectionMode.RANDOM}));

	@Override
	public final List select(int limit, LinkedHashSet queue, LinkedHashSet active) {
		int size = Math.min(limit, queue.size());
		if (size <= 0) {
			return Collections.emptyList();
		}
		ArrayList list = new ArrayList(size);
		LinkedHashSet<ServerUrl> remaining = new LinkedHashSet<ServerUrl>(queue);
		LinkedHashSet<ServerUrl> selected = new LinkedHashSet<ServerUrl>(active);
		for (int index = 0; index < size; index++) {
			ServerUrl chosen;
			// Ordinal 1 is MAX_DIFFERENCE and 2 is RANDOM; any other value takes the first entry
			// in queue order.
			int ordinal = ((SelectionMode) this.modeSelector.current()).ordinal();
			if (ordinal != 1) {
				if (ordinal != 2) {
					chosen = (ServerUrl) remaining.iterator().next();
				} else {
					// The walk advances randomIndex + 1 steps, so an index of 2 yields the third
					// entry.
					int randomIndex = new Random().nextInt(remaining.size());
					Iterator iterator = remaining.iterator();
					while (true) {
						chosen = (ServerUrl) iterator.next();
						randomIndex--;
						if (randomIndex < 0) {
							break;
						}
					}
				}
			} else {
				// Pick the candidate whose number is farthest from every already selected one
				HashSet<KeyValueEntry> candidates = new HashSet<KeyValueEntry>();
				// Only hosts that parse as integers can compete. If none do, or nothing picked so
				// far has a numeric host, the pick falls back to random.
				for (ServerUrl candidate : remaining) {
					Integer num = StringsKt.toIntOrNull(candidate.host);
					if (num == null) {
						continue;
					}
					candidates.add(new KeyValueEntry(candidate, num));
				}
				if (CollectionUtils.isNotEmpty(candidates)) {
					ArrayList<Integer> rows = new ArrayList<Integer>();
					for (ServerUrl current : selected) {
						Integer num = StringsKt.toIntOrNull(current.host);
						if (num == null) {
							continue;
						}
						rows.add(num);
					}
					if (CollectionUtils.isNotEmpty(rows)) {
						ServerUrl best = null;
						long bestDistance = 0L;
						for (KeyValueEntry keyValueEntry : candidates) {
							int intValue = (Integer) keyValueEntry.value;
							// Distances use long so the difference of two ints cannot overflow.
							long minDistance = Integer.MAX_VALUE;
							for (Integer number : rows) {
								long distance = Math.abs((long)number - intValue);
								if (distance >= minDistance) {
									continue;
								}
								minDistance = distance;
							}
							// Keeps the largest nearest distance. For example, with picked hosts
							// 10 and 20, candidates 12 and 30 score 2 and 10, so 30 wins. Ties go
							// to the later entry in HashSet order, which is unspecified.
							if (minDistance >= bestDistance) {
								best = (ServerUrl) keyValueEntry.key;
								bestDistance = minDistance;
							}
						}
						chosen = best;
					} else {
						int randomIndex = new Random().nextInt(remaining.size());
						Iterator iterator = remaining.iterator();
						while (true) {
							chosen = (ServerUrl) iterator.next();
							randomIndex--;
							if (randomIndex < 0) {
								break;
							}
						}
					}
				} else {
					int randomIndex = new Random().nextInt(remaining.size());
					Iterator iterator = remaining.iterator();
					while (true) {
						chosen = (ServerUrl) iterator.next();
						randomIndex--;
						if (randomIndex < 0) {
							break;
						}
					}
				}
			}
			remaining.remove(chosen);
			list.add(chosen);
			// Adding the pick to selected makes later max-difference picks move away from it as
			// well.
			selected.add(chosen);
		}
		return list;
	}
}
