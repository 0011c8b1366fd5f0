/*
 * Tracks which URLs are known, queued, active or pending behind one lock, since every method is
 * synchronized. updateItems syncs the sets with a fresh item list. moveToActive and moveToPending
 * shift single URLs between sets. promotePending hands a callback as many pending URLs as the
 * queue has room for under limit.
 */
package app.selection;

import app.server.ServerUrl;


import app.presentation.CallbackConsumer;

import app.util4.CollectionUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;

public final class SelectionState {
	public final HashSet known = new HashSet();
	public final LinkedHashSet queued = new LinkedHashSet();
	public final LinkedHashSet active = new LinkedHashSet();
	public final LinkedHashSet pending = new LinkedHashSet();
	public int limit = 0;

	public final synchronized void clear() {
		this.known.clear();
		this.queued.clear();
		this.active.clear();
		this.pending.clear();
	}

	/**
	 * Returns the live set, not a copy, so changes made through it alter this state.
	 */
	public final synchronized LinkedHashSet getActive() {
		return this.active;
	}

	public final synchronized LinkedHashSet getQueued() {
		return this.queued;
	}

	public final synchronized LinkedHashSet getPending() {
		return this.pending;
	}

	/**
	 * Replaces rather than merges, since clear runs first; limit is not copied.
	 */
	public final synchronized void copyFrom(SelectionState state) {
		this.clear();
		this.known.addAll(state.known);
		this.queued.addAll(state.queued);
		this.active.addAll(state.active);
		this.pending.addAll(state.pending);
	}

	public final synchronized void moveToActive(ServerUrl url) {
		boolean removed = this.queued.remove(url);
		// A URL removed from queued is not also looked up in pending, and a URL in neither set is
		// ignored.
		if (removed || this.pending.remove(url)) {
			this.active.add(url);
		}
	}

	public final synchronized boolean moveToPending(ServerUrl url) {
		boolean removed = this.queued.remove(url);
		if (removed || this.active.remove(url)) {
			// Returns true once the URL is removed from queued or active, even if it is no longer
			// known and so ends up in no set.
			if (this.known.contains(url)) {
				this.pending.add(url);
			}
			return true;
		}
		return false;
	}

	public final synchronized void promotePending() {
		if (this.limit > 0) {
			LinkedHashSet temp = this.getPending();
			// Free room under the limit, capped by the pending size; for example, limit 5 with 3
			// queued and 4 pending gives 2.
			int count = Math.min(this.limit - this.getQueued().size(), temp.size());
			if (count > 0) {
				Iterator iterator = temp.iterator();
				ArrayList<ServerUrl> list = new ArrayList<ServerUrl>(count);
				// The URLs are collected into a list first so no iterator over pending is open
				// while the callback runs.
				for (int index = 0; index < count; list.add((ServerUrl) iterator.next()), ++index);
				list.forEach(new CallbackConsumer(this, 28));
			}
		}
	}

	public final synchronized boolean setLimit(int n) {
		int limit = this.limit;
		boolean bl = false;
		if (n != limit) {
			this.limit = n;
			bl = true;
		}
		return bl;
	}

	/**
	 * Example: known {a,b}, active {c} and items {b,c,d} drop a from queued, pending and known,
	 * queue d but not c, and return true. Active entries are never removed here.
	 */
	public final synchronized boolean updateItems(LinkedHashSet items) {
		HashSet removedItems = new HashSet(this.known);
		removedItems.removeAll(items);
		LinkedHashSet addedItems = new LinkedHashSet(items);
		addedItems.removeAll(this.known);
		addedItems.removeAll(this.active);
		this.queued.removeAll(removedItems);
		this.pending.removeAll(removedItems);
		this.known.removeAll(removedItems);
		this.queued.addAll(addedItems);
		this.known.addAll(items);
		return CollectionUtils.isNotEmpty(addedItems);
	}
}
