/*
 * Orders items by first computing the tie-breaker's result and then letting the primary function
 * decide from both items and that result, so the tie-breaker runs on every comparison.
 */
package itemlist;

import app.support.TaskStep;
import app.util.func.TriFunction;

import model.Item;

import java.util.Comparator;
import java.util.function.BiFunction;

public final class ItemComparator implements Comparator<Item> {

  public final TriFunction primary;
  public final BiFunction<Item, Item, Integer> tieBreaker;

  public ItemComparator(
      TaskStep primary,
      BiFunction<Item, Item, Integer> tieBreaker) {
    this.primary = primary;
    this.tieBreaker = tieBreaker;
  }

  public int compare(Item o1, Item o2) {
    var diff = tieBreaker.apply(o1, o2);
    // Unboxed on return, so primary must yield a non-null Integer.
    return (Integer) primary.apply(o1, o2, diff);
  }
}
