/*
 * Plain mutable holder of one item's property values at one moment, filled field by field by
 * CachedItem.reload and read back through the Item getters.
 */
package itemlist;

import app.payment3.EntityId;
import io.reactivex.rxjava3.core.Observable;

import model.Item;

public final class ItemSnapshot implements Item {

  public EntityId itemId;
  public long timeMillis;
  public Long ttl;
  public long priority;
  public boolean visible;
  public boolean pinned;

  @Override
  public EntityId getId() {
    return itemId;
  }

  @Override
  public long timeMillis() {
    return timeMillis;
  }

  @Override
  public Long ttl() {
    return ttl;
  }

  @Override
  public long priority() {
    return priority;
  }

  @Override
  public boolean isVisible() {
    return visible;
  }

  @Override
  public boolean isPinned() {
    return pinned;
  }

  @Override
  public Observable<Void> updates() {
    // No stream here; SortedItemList subscribes only when updates is non-null.
    return null;
  }
}
